/* Stand-in for the job server's Page element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Page {
	String getName();
	Imposition getTheImposition();
}
