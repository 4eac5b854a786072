/* Stand-in for the job server's JobParameter element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class JobParameterValueObject extends ValueObject implements JobParameter {
	public String getJid() {
		return attribute("jid");
	}

	public String getName() {
		return attribute("name");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
