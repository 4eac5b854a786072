/* Stand-in for the job server's Sheet element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Sheet {
	String getName();
	Imposition getTheImposition();
}
