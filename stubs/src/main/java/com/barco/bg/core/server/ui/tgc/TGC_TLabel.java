/* Stand-in for the host platform's label. */
package com.barco.bg.core.server.ui.tgc;

import javax.swing.JLabel;

public class TGC_TLabel extends JLabel {
	public TGC_TLabel(String pText) {
		super(pText);
	}
}
