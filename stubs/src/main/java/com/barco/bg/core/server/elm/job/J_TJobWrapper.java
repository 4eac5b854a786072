/* Stand-in for the job server's job: one file <JID>.properties of the job store. */
package com.barco.bg.core.server.elm.job;

import java.util.Properties;

public class J_TJobWrapper {
	private final String jid;
	private final Properties properties;

	public J_TJobWrapper(String pJid, Properties pProperties) {
		jid = pJid;
		properties = pProperties;
	}

	public String getJID() {
		return jid;
	}

	public String getName() {
		return properties.getProperty("name");
	}

	/** All lines of the job's file: its name, parameters and elements. */
	public Properties getProperties() {
		return properties;
	}
}
