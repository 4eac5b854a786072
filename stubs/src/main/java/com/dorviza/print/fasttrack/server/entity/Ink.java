/* Stand-in for the job server's Ink element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Ink {}
