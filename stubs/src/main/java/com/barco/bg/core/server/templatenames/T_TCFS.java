/*
 * Stand-in for the host platform's template lookup on the config server: the folder of the setting
 * bg.templates (the working folder by default), narrowed to the node, category and task subfolders
 * where they exist.
 */
package com.barco.bg.core.server.templatenames;

import com.barco.bg.core.server.configserver.CFS_TProxy;

import java.io.File;

public class T_TCFS {
	public static void FillTempl(T_TName pName, CFS_TProxy pConfigServer, String pNode, String pCategory, String pTask, String pTemplate) {
		File folder = new File(System.getProperty("bg.templates", "."));
		for (String part : new String[] { pNode, pCategory, pTask }) {
			if (part != null && new File(folder, part).isDirectory()) {
				folder = new File(folder, part);
			}
		}
		pName.folder = folder;
	}
}
