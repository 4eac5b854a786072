/* Stand-in for the job server's Separation element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class SeparationValueObject extends ValueObject implements Separation {
	public SheetSideValueObject.Collection getTheSheetSide_() {
		return new SheetSideValueObject.Collection(references("SheetSide"), model);
	}

	public ImpositionLayerValueObject.Collection getTheImpositionLayer_() {
		return new ImpositionLayerValueObject.Collection(references("ImpositionLayer"), model);
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
