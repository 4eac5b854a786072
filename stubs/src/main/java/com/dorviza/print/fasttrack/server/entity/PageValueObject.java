/* Stand-in for the job server's Page element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class PageValueObject extends ValueObject implements Page {
	public String getName() {
		return attribute("name");
	}

	public Imposition getTheImposition() {
		return (Imposition) reference("Imposition");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
