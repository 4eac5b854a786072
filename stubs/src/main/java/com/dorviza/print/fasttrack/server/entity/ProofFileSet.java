/* Stand-in for the job server's ProofFileSet element. */
package com.dorviza.print.fasttrack.server.entity;

public interface ProofFileSet {}
