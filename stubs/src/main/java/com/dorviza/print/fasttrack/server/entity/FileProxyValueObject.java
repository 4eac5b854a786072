/* Stand-in for the job server's FileProxy element. */
package com.dorviza.print.fasttrack.server.entity;

import com.dorviza.print.fasttrack.server.jobmodel.FastTrackContext;

public class FileProxyValueObject extends ValueObject implements FileProxy {
	public String getUrl() {
		return attribute("url");
	}

	public static class Collection extends ValueObject.Collection {
		public Collection(java.util.Collection pIds, FastTrackContext pModel) {
			super(pIds, pModel);
		}
	}
}
