/* Stand-in for the host platform's task ticket. */
package com.barco.bg.core.server.ticket;

import java.util.Vector;

public class AT_TTicket {
	private final Vector inputs = new Vector();

	public Vector Inputs() {
		return inputs;
	}
}
