/* Stand-in for the host platform's resource shown in a chooser. */
package com.barco.bg.core.server.ui.GenChooser;

public interface IResource {
	boolean isDirectory();

	String getName();
}
