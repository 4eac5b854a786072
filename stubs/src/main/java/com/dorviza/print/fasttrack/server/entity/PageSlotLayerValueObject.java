/* Stand-in for the job server's PageSlotLayer element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class PageSlotLayerValueObject extends ValueObject implements PageSlotLayer {
	public PageSlotValueObject.Collection getThePageSlot_() {
		return new PageSlotValueObject.Collection(references("PageSlot"), model);
	}

	public ImpositionLayerValueObject.Collection getTheImpositionLayer_() {
		return new ImpositionLayerValueObject.Collection(references("ImpositionLayer"), model);
	}

	public ImpositionLayerValueObject getTheImpositionLayer() {
		return (ImpositionLayerValueObject) reference("ImpositionLayer");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
