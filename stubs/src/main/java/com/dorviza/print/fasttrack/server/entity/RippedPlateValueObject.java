/* Stand-in for the job server's RippedPlate element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class RippedPlateValueObject extends ValueObject implements RippedPlate {
	public String getJid() {
		return attribute("jid");
	}

	public String getPid() {
		return attribute("pid");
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
