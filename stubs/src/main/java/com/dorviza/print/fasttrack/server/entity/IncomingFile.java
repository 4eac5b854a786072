/* Stand-in for the job server's IncomingFile element. */
package com.dorviza.print.fasttrack.server.entity;

public interface IncomingFile {}
