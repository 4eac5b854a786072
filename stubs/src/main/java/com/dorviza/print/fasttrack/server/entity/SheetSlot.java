/* Stand-in for the job server's SheetSlot element. */
package com.dorviza.print.fasttrack.server.entity;

public interface SheetSlot {}
