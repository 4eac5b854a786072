/* Stand-in for the job server's PageAssignment element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PageAssignment {}
