/* Stand-in for the host platform's description of an input file. */
package com.barco.bg.core.server.bgtypes;

public class BG_TFileInfo {
	private final BG_TURL url;

	public BG_TFileInfo(BG_TURL pUrl) {
		url = pUrl;
	}

	public BG_TURL GetURL() {
		return url;
	}
}
