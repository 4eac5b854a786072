/* Stand-in for the job server's JobLog element. */
package com.dorviza.print.fasttrack.server.entity;

public interface JobLog {}
