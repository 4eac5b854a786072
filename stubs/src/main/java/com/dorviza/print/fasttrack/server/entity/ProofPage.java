/* Stand-in for the job server's ProofPage element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ProofPage {}
