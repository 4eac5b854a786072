/* Stand-in for the job server's ImpositionLayer element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ImpositionLayer {}
