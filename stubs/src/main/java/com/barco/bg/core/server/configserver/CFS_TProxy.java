/* Stand-in for the host platform's config server proxy. */
package com.barco.bg.core.server.configserver;

import com.barco.bg.core.server.gen.Context.Context;
import com.barco.bg.core.server.gen.Context.IContext;

public class CFS_TProxy {
	/** The naming URL of the server host. */
	public String getJBossServer() {
		return "jnp://" + GetServerTreeName() + ":1099";
	}

	/** The context's server host, else the setting bg_server, else localhost. */
	public String GetServerTreeName() {
		IContext context = Context.getContext();
		String host = context != null ? context.getServerHost() : System.getenv("bg_server");
		return host != null ? host : "localhost";
	}
}
