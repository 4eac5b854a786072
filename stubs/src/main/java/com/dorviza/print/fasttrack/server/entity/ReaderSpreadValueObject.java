/* Stand-in for the job server's ReaderSpread element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class ReaderSpreadValueObject extends ValueObject implements ReaderSpread {
	public java.util.Collection getThePageSlot() {
		return new PageSlotValueObject.Collection(references("PageSlot"), model);
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
