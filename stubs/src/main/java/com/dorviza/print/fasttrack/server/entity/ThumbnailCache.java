/* Stand-in for the job server's ThumbnailCache element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ThumbnailCache {}
