/* Stand-in for the host platform's template location: a folder of this machine. */
package com.barco.bg.core.server.templatenames;

import java.io.File;

public class T_TName {
	File folder;

	public File getFolder() {
		return folder;
	}
}
