/* Stand-in for the job server's ProofSet element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ProofSet {}
