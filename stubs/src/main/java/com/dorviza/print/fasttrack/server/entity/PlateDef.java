/* Stand-in for the job server's PlateDef element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PlateDef {}
