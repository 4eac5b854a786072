/* Stand-in for the job server's PlateBarCode element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PlateBarCode {
	String getJid();
	String getPlateId();
	String getTaskId();
}
