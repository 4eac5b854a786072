/* Stand-in for the job server's PrintGroup element. */
package com.dorviza.print.fasttrack.server.entity;

public interface PrintGroup {}
