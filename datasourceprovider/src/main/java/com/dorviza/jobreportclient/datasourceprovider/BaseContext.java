/*
 * Provides one shared context for a standalone application: getInstance builds a BaseContext,
 * registers it with Context.setContext, then sets the JNDI system properties to the JBoss naming
 * server that Finder's config server reports. The server host is read lazily from the bg_server
 * environment variable unless setServerHost sets it first.
 */
package com.dorviza.jobreportclient.datasourceprovider;

import com.barco.bg.core.server.gen.Context.Context;
import com.barco.bg.core.server.gen.Context.IContext;
import com.barco.bg.core.server.gen.Finder.Finder;

import java.net.URL;
import java.util.Properties;

import org.apache.log4j.Logger;

public class BaseContext implements IContext {
    protected static Logger logger = Logger.getLogger(BaseContext.class.getName());

	private static BaseContext instance;
	String host;
	
	/**
	 * Only the first call that sets the naming properties keeps its context. Later calls return
	 * the same instance; after a failure the next call tries again.
	 */
	static public BaseContext getInstance() throws Exception {
		// instance is assigned last, so if getJBossServer throws, instance stays null while
		// Context already holds the new context.
		if (instance==null) {
			BaseContext context=new BaseContext();
			logger.info("Base context created for server: " + context.getServerHost());
			Context.setContext(context);
			context.setJavaNaming();
			instance=context;
		}
		return instance;
	}
	
	private String getJBossServer() throws Exception {
		return Finder.getConfigServer().getJBossServer();
	}
	
	/**
	 * These are JVM-wide system properties, so any later InitialContext built without explicit
	 * properties uses the JNP factory and this provider URL.
	 */
	private void setJavaNaming() throws Exception {
		logger.info("setting java.naming.factory.initial");
        System.setProperty("java.naming.factory.initial", "org.jnp.interfaces.NamingContextFactory");
		logger.info("setting java.naming.factory.url.pkgs");
		System.setProperty("java.naming.factory.url.pkgs", "org.jboss.naming:org.jnp.interfaces");
		String jboss = getJBossServer();
		logger.info("setting java.naming.provider.url to " + jboss);
		System.setProperty("java.naming.provider.url", jboss);
	}
	
	public Properties getBGProperties() {
		
		return null;
	}

	public URL getCodeBase() {
		
		return null;
	}

	public URL getDocumentBase() {
		
		return null;
	}

	public String getParameter(String name) {
		
		return null;
	}

	public String getServerHost() {
		// If bg_server is unset, host stays null and the environment is read again on the next
		// call.
		if (host==null) {
			host= System.getenv("bg_server");
			logger.info("host=" + host);
		}
		return host;
	}

	public boolean isApplet() {
		
		return false;
	}

	public boolean isApplication() {
		
		return true;
	}

	public void setServerHost(String host) {
		this.host=host;
	}

}
