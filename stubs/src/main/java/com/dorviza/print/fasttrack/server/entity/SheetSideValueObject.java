/* Stand-in for the job server's SheetSide element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class SheetSideValueObject extends ValueObject implements SheetSide {
	public SheetSlotValueObject.Collection getTheSheetSlot_() {
		return new SheetSlotValueObject.Collection(references("SheetSlot"), model);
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
