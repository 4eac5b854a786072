/* Stand-in for the job server's Sheet element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class SheetValueObject extends ValueObject implements Sheet {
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
