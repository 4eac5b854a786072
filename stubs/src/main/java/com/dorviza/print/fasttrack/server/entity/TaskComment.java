/* Stand-in for the job server's TaskComment element. */
package com.dorviza.print.fasttrack.server.entity;

import java.util.Date;

public interface TaskComment {
	Date getTimeStamp();
	String getUserId();
	String getText();
}
