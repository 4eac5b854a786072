/* Stand-in for the job server's PageSlot element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PageSlot {
	int getPageIndex();
}
