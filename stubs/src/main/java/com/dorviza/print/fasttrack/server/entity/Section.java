/* Stand-in for the job server's Section element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Section {}
