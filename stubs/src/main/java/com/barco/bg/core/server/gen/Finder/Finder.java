/* Stand-in for the host platform's service finder: one proxy of each server, all on this machine. */
package com.barco.bg.core.server.gen.Finder;

import com.barco.bg.core.color.cms.javaproxy.CMS_TProxy;
import com.barco.bg.core.server.configserver.CFS_TProxy;
import com.barco.bg.core.server.elm.job.J_TProxy;
import com.barco.bg.core.server.fileserver.FS_TProxy;

public class Finder {
	private static final CFS_TProxy configServer = new CFS_TProxy();
	private static final J_TProxy jobServer = new J_TProxy();
	private static final FS_TProxy fileServer = new FS_TProxy();
	private static final CMS_TProxy cmsServer = new CMS_TProxy();

	public static CFS_TProxy getConfigServer() {
		return configServer;
	}

	public static J_TProxy getJobServer() {
		return jobServer;
	}

	public static FS_TProxy getFileServer() {
		return fileServer;
	}

	public static CMS_TProxy getCMSServer() {
		return cmsServer;
	}
}
