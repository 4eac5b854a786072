/* Stand-in for the host platform's base of a task's options panel. */
package com.barco.bg.core.server.ui.tgf;

import javax.swing.JPanel;

public abstract class TGF_TAbstractOptionsPanel extends JPanel {
	private final TGF_TDefaultOptionsModel model;

	public TGF_TAbstractOptionsPanel(TGF_TDefaultOptionsModel pModel) {
		model = pModel;
	}

	public TGF_TDefaultOptionsModel getModel() {
		return model;
	}

	public abstract void update();

	public abstract void launch();
}
