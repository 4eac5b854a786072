/* Stand-in for the job server's NormalizedFile element. */
package com.dorviza.print.fasttrack.server.entity;

public interface NormalizedFile {}
