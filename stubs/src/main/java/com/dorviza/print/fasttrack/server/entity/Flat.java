/* Stand-in for the job server's Flat element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Flat {}
