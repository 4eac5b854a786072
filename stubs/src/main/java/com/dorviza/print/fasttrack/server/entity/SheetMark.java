/* Stand-in for the job server's SheetMark element. */
package com.dorviza.print.fasttrack.server.entity;

public interface SheetMark {}
