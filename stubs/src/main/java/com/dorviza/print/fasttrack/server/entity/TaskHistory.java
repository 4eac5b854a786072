/* Stand-in for the job server's TaskHistory element. */
package com.dorviza.print.fasttrack.server.entity;

import java.util.Date;

public interface TaskHistory {
	java.util.Collection getTheTaskComment();
	String getTaskName();
	Date getTimeStamp();
	int getStatus();
	String getUserId();
	String getTaskId();
}
