/* Stand-in for the job server's Signature element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Signature {}
