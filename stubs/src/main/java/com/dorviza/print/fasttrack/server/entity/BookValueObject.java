/* Stand-in for the job server's Book element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class BookValueObject extends ValueObject {
	public ReaderSpreadValueObject.Collection getTheReaderSpread() {
		return new ReaderSpreadValueObject.Collection(references("ReaderSpread"), model);
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
