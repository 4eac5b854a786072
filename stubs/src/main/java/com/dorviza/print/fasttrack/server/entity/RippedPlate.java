/* Stand-in for the job server's RippedPlate element. */
package com.dorviza.print.fasttrack.server.entity;

public interface RippedPlate {
	String getJid();
	String getPid();
	String getTaskId();
}
