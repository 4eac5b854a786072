/* Stand-in for the job server's TaskHistory element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

import java.util.Date;

public class TaskHistoryValueObject extends ValueObject implements TaskHistory {
	public java.util.Collection getTheTaskComment() {
		return new TaskCommentValueObject.Collection(references("TaskComment"), model);
	}

	public String getTaskName() {
		return attribute("taskName");
	}

	public Date getTimeStamp() {
		return dateAttribute("timeStamp");
	}

	public int getStatus() {
		return integerAttribute("status");
	}

	public String getUserId() {
		return attribute("userId");
	}

	public String getTaskId() {
		return attribute("taskId");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
