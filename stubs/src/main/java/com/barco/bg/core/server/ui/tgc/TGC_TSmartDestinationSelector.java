/*
 * Stand-in for the host platform's destination selector: a field showing one option of a model and
 * a Browse button that picks a file from the template folder.
 */
package com.barco.bg.core.server.ui.tgc;

import com.barco.bg.core.server.bgtypes.BG_TURL;
import com.barco.bg.core.server.templatenames.T_TName;
import com.barco.bg.core.server.ui.GenChooser.IResource;
import com.barco.bg.core.server.ui.GenChooser.ResourceFilter;
import com.barco.bg.core.server.ui.tgf.TGF_TDefaultOptionsModel;

import java.awt.BorderLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class TGC_TSmartDestinationSelector extends JPanel {
	private final TGF_TDefaultOptionsModel model;
	private final String key;
	private final JTextField field = new JTextField(30);
	private final List<ResourceFilter> filters = new ArrayList<ResourceFilter>();
	private T_TName template;
	private String jid;

	public TGC_TSmartDestinationSelector(TGF_TDefaultOptionsModel pModel, String pKey) {
		super(new BorderLayout());
		model = pModel;
		key = pKey;
		JButton browse = new JButton("Browse...");
		add(field, BorderLayout.CENTER);
		add(browse, BorderLayout.EAST);
		field.addActionListener(e -> model.setOption(key, new BG_TURL(field.getText())));
		browse.addActionListener(e -> browse());
	}

	private void browse() {
		JFileChooser chooser = new JFileChooser(template == null ? null : template.getFolder());
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(new FileFilter() {
			public boolean accept(File pFile) {
				IResource resource = new IResource() {
					public boolean isDirectory() {
						return pFile.isDirectory();
					}

					public String getName() {
						return pFile.getName();
					}
				};
				return filters.stream().allMatch(f -> f.accept(resource));
			}

			public String getDescription() {
				return filters.isEmpty() ? "" : filters.get(0).getDescription();
			}
		});
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			model.setOption(key, new BG_TURL(chooser.getSelectedFile().toURI().toString()));
		}
	}

	public void addFilter(ResourceFilter pFilter) {
		filters.add(pFilter);
	}

	public void setDisplayName(String pName) {
		setName(pName);
	}

	public void setTemplate(T_TName pTemplate) {
		template = pTemplate;
	}

	public void SetJID(String pJid) {
		jid = pJid;
	}

	/** Shows the option's current value. */
	public void update() {
		Object value = model.getOption(key);
		field.setText(value == null ? "" : value.toString());
	}
}
