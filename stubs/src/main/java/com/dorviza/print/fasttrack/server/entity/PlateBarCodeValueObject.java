/* Stand-in for the job server's PlateBarCode element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class PlateBarCodeValueObject extends ValueObject implements PlateBarCode {
	public String getJid() {
		return attribute("jid");
	}

	public String getPlateId() {
		return attribute("plateId");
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
