/* Stand-in for the host platform's filter of the resources a chooser offers. */
package com.barco.bg.core.server.ui.GenChooser;

public abstract class ResourceFilter {
	public abstract boolean accept(IResource pResource);

	public abstract String getDescription();
}
