/* Stand-in for the job server's FileProxy element. */
package com.dorviza.print.fasttrack.server.entity;

public interface FileProxy {
	String getUrl();
}
