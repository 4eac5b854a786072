/* Stand-in for the job server's Comment element. */
package com.dorviza.print.fasttrack.server.entity;

public interface Comment {}
