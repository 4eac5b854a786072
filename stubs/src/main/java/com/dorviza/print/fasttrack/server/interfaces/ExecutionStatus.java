/* Stand-in for the job server's execution status of a task on an element. */
package com.dorviza.print.fasttrack.server.interfaces;

import java.util.Date;

public class ExecutionStatus {
	private final String taskName;
	private final int status;
	private final String taskId;
	private final Date timeStamp;
	private final String comment;
	private final String userId;

	public ExecutionStatus(String pTaskName, int pStatus, String pTaskId, Date pTimeStamp, String pComment, String pUserId) {
		taskName = pTaskName;
		status = pStatus;
		taskId = pTaskId;
		timeStamp = pTimeStamp;
		comment = pComment;
		userId = pUserId;
	}

	public String getTaskName() {
		return taskName;
	}

	public int getStatus() {
		return status;
	}

	public String getTaskId() {
		return taskId;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public String getComment() {
		return comment;
	}

	public String getUserId() {
		return userId;
	}
}
