/* Stand-in for the job server's Plate element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class PlateValueObject extends ValueObject implements Plate {
	public String getJid() {
		return attribute("jid");
	}

	public String getPid() {
		return attribute("pid");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
