/* Stand-in for the host platform's application context interface. */
package com.barco.bg.core.server.gen.Context;

import java.net.URL;
import java.util.Properties;

public interface IContext {
	Properties getBGProperties();

	URL getCodeBase();

	URL getDocumentBase();

	String getParameter(String name);

	String getServerHost();

	boolean isApplet();

	boolean isApplication();

	void setServerHost(String host);
}
