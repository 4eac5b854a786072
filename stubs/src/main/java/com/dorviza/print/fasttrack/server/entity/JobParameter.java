/* Stand-in for the job server's JobParameter element. */
package com.dorviza.print.fasttrack.server.entity;

public interface JobParameter {}
