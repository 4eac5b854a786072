/* Stand-in for the job server's CachedStatus element. */
package com.dorviza.print.fasttrack.server.entity;

public interface CachedStatus {}
