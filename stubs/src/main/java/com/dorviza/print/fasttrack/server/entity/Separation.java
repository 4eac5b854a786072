/* Stand-in for the job server's Separation element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Separation {}
