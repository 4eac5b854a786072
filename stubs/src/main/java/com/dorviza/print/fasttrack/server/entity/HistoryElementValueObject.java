/* Stand-in for the job server's HistoryElement element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class HistoryElementValueObject extends ValueObject implements HistoryElement {
	public java.util.Collection getTheTaskComment() {
		return new TaskCommentValueObject.Collection(references("TaskComment"), model);
	}

	public String getElementId() {
		return attribute("elementId");
	}

	public TaskHistory getTheTaskHistory() {
		return (TaskHistory) reference("TaskHistory");
	}

	public Integer getStatus() {
		return integerAttribute("status");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
