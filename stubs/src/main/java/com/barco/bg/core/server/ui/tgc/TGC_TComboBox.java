/* Stand-in for the host platform's combo box that edits one option of a model. */
package com.barco.bg.core.server.ui.tgc;

import com.barco.bg.core.server.ui.tgf.TGF_TDefaultOptionsModel;

import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.JComboBox;

public class TGC_TComboBox extends JComboBox<String> {
	private final TGF_TDefaultOptionsModel model;
	private final String key;
	private final Vector values;

	/** Shows pNames; choosing one sets option pKey to the value at the same index. */
	public TGC_TComboBox(TGF_TDefaultOptionsModel pModel, String pKey, Vector pValues, String[] pNames) {
		super(pNames);
		model = pModel;
		key = pKey;
		values = pValues;
		addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				model.setOption(key, values.get(getSelectedIndex()));
			}
		});
	}

	public void setDisplayName(String pName) {
		setName(pName);
	}

	/** Selects the entry of the option's current value. */
	public void update() {
		setSelectedIndex(values.indexOf(model.getOption(key)));
	}
}
