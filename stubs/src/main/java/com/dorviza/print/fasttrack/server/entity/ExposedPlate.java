/* Stand-in for the job server's ExposedPlate element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ExposedPlate {}
