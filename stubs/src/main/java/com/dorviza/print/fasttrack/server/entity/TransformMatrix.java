/* Stand-in for the job server's TransformMatrix element. */
package com.dorviza.print.fasttrack.server.entity;

public interface TransformMatrix {}
