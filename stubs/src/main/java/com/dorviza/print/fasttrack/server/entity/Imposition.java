/* Stand-in for the job server's Imposition element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Imposition {
	String getJid();
	String getImpositionName();
}
