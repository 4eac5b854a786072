/* Stand-in for the job server's PageSlotLayer element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PageSlotLayer {}
