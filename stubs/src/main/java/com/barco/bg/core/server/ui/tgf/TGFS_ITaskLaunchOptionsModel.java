/* Stand-in for the host platform's type of a task's launch options. */
package com.barco.bg.core.server.ui.tgf;

public interface TGFS_ITaskLaunchOptionsModel {
}
