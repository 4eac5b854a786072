/* Stand-in for the job server's PageSlot element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class PageSlotValueObject extends ValueObject implements PageSlot {
	public int getPageIndex() {
		return integerAttribute("pageIndex");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}

		public SheetSlotValueObject.Collection getTheSheetSlot_() {
			return new SheetSlotValueObject.Collection(references("SheetSlot"), model);
		}
	}
}
