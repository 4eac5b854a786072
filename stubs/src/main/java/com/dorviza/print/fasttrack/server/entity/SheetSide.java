/* Stand-in for the job server's SheetSide element. */
package com.dorviza.print.fasttrack.server.entity;

public interface SheetSide {}
