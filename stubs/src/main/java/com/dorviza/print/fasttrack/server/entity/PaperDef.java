/* Stand-in for the job server's PaperDef element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PaperDef {}
