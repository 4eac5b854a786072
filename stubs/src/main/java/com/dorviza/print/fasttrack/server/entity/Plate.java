/* Stand-in for the job server's Plate element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Plate {
	String getJid();
	String getPid();
}
