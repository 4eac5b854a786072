/* Stand-in for the host platform's URL type. */
package com.barco.bg.core.server.bgtypes;

public class BG_TURL {
	private final String url;

	public BG_TURL(String pUrl) {
		url = pUrl;
	}

	public String toString2() {
		return url;
	}

	public String toString() {
		return url;
	}
}
