/* Stand-in for the job server's TaskComment element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

import java.util.Date;

public class TaskCommentValueObject extends ValueObject implements TaskComment {
	public Date getTimeStamp() {
		return dateAttribute("timeStamp");
	}

	public String getUserId() {
		return attribute("userId");
	}

	public String getText() {
		return attribute("text");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
