/* Stand-in for the job server's ReaderSpread element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ReaderSpread {
	java.util.Collection getThePageSlot();
}
