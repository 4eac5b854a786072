/* Stand-in for the host platform's options model of a task: its options and their listeners. */
package com.barco.bg.core.server.ui.tgf;

import com.barco.bg.core.server.bgtypes.BG_TFileInfo;
import com.barco.bg.core.server.ticket.AT_TTicket;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

public class TGF_TDefaultOptionsModel implements TGFS_ITaskLaunchOptionsModel {
	private final Hashtable<String, Object> options = new Hashtable<String, Object>();
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private String jid;

	public Hashtable<String, Object> getOptions() {
		return options;
	}

	public Object getOption(String pKey) {
		return options.get(pKey);
	}

	/** Stores the value and returns the old one; fires no event. */
	public Object setOption(String pKey, Object pValue) {
		return options.put(pKey, pValue);
	}

	public void addPropertyChangeListener(PropertyChangeListener pListener) {
		listeners.addPropertyChangeListener(pListener);
	}

	public void firePropertyChange(String pKey, Object pOld, Object pNew) {
		listeners.firePropertyChange(pKey, pOld, pNew);
	}

	public String GetJID() {
		return jid;
	}

	public void SetJID(String pJid) {
		jid = pJid;
	}

	/** The calls a host makes on any task's model; a task's model overrides them. */
	public boolean getAllowPublicParameters() {
		return false;
	}

	public AT_TTicket[] TicketsToLaunch(BG_TFileInfo[] pFiles, AT_TTicket pTicket, TGFS_ITaskLaunchOptionsModel pOptions) {
		return null;
	}

	public void update() {
	}
}
