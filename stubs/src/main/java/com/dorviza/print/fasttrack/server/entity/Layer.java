/* Stand-in for the job server's Layer element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Layer {}
