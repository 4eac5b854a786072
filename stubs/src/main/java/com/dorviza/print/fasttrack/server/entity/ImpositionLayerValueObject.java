/* Stand-in for the job server's ImpositionLayer element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class ImpositionLayerValueObject extends ValueObject implements ImpositionLayer {
	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}

		public SeparationValueObject.Collection getTheSeparation_() {
			return new SeparationValueObject.Collection(references("Separation"), model);
		}

		public PageSlotLayerValueObject.Collection getThePageSlotLayer_() {
			return new PageSlotLayerValueObject.Collection(references("PageSlotLayer"), model);
		}
	}
}
