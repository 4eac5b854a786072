/* Stand-in for the job server's Imposition element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class ImpositionValueObject extends ValueObject implements Imposition {
	public String getJid() {
		return attribute("jid");
	}

	public String getImpositionName() {
		return attribute("impositionName");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
