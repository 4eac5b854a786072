/* Stand-in for the job server's helpers. */
package com.dorviza.print.fasttrack.server.interfaces;

import java.util.Objects;

public class FastTrackToolBox {
	/** Both null, or equal. */
	public static boolean sameObject(Object pA, Object pB) {
		return Objects.equals(pA, pB);
	}
}
