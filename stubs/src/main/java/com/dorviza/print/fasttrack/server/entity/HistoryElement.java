/* Stand-in for the job server's HistoryElement element. */
package com.dorviza.print.fasttrack.server.entity;

public interface HistoryElement {
	java.util.Collection getTheTaskComment();
	String getElementId();
	TaskHistory getTheTaskHistory();
	Integer getStatus();
}
