/*
 * Builds the options panel for a report task: a template selector limited to .jasper files and an
 * output-format combo box, both bound to options of a JobReport_TOptionsModel that the panel
 * creates for itself. The constructor loads localization databases, builds both groups and then
 * subscribes ModelListener to the model. When the model fires a property change for
 * "JasperReportTemplate" or "OutputFormat", the matching update method normalizes the stored value
 * and refreshes its widget. update() runs both refreshes in that order.
 */
package com.dorviza.jobreportclient.panel;

import com.barco.bg.core.server.Localization.Loc;
import com.barco.bg.core.server.bgtypes.BG_TURL;
import com.barco.bg.core.server.configserver.CFS_TProxy;
import com.barco.bg.core.server.gen.Finder.Finder;
import com.barco.bg.core.server.templatenames.T_TCFS;
import com.barco.bg.core.server.templatenames.T_TName;
import com.barco.bg.core.server.ui.GenChooser.IResource;
import com.barco.bg.core.server.ui.GenChooser.ResourceFilter;
import com.barco.bg.core.server.ui.tgc.TGC_TComboBox;
import com.barco.bg.core.server.ui.tgc.TGC_TLabel;
import com.barco.bg.core.server.ui.tgc.TGC_TSmartDestinationSelector;
import com.barco.bg.core.server.ui.tgf.TGF_TAbstractOptionsPanel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JobReport_TOptionsPanel extends TGF_TAbstractOptionsPanel
{	
	private TGC_TLabel iL_templateBrowse;
	private TGC_TLabel iL_outputSelector;
	
	private	TGC_TSmartDestinationSelector iTemplateBrowse;
	private	TGC_TComboBox iOutputSelector;
	
	/**
	 * Field initializers run only after the super constructor call in the constructor returns, so
	 * getModel() here can yield the model passed to super.
	 */
	private JobReport_TOptionsModel iModel = (JobReport_TOptionsModel) getModel();
		
	public JobReport_TOptionsPanel()
	{
		super(new JobReport_TOptionsModel());
		// The databases are added before buildTemplateGroup and buildOutputSelector call
		// Loc.translate, so their keys can resolve.
		Loc.addDatabase("tgc");
		Loc.addDatabase("jobreport");				
		
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(), BorderFactory.createEmptyBorder(8, 8, 8, 8)));
		
		add (BorderLayout.NORTH, buildTemplateGroup());
		add (BorderLayout.SOUTH, buildOutputSelector());
		
		// The listener is registered only after both selectors exist, because its callbacks
		// dereference iTemplateBrowse and iOutputSelector.
		iModel.addPropertyChangeListener(new ModelListener());
	}
		
	
	private JPanel buildTemplateGroup()
	{
		JPanel panel= new JPanel(new GridBagLayout());
		iL_templateBrowse = new TGC_TLabel(Loc.translate("File:"));
		// Binds the selector to the model option "JasperReportTemplate", the same key that
		// makeValidTicket fills and ModelListener watches.
		iTemplateBrowse = new TGC_TSmartDestinationSelector(iModel, "JasperReportTemplate");
		
		JobReport_TTemplateResourceFilter filter = new JobReport_TTemplateResourceFilter();
		iTemplateBrowse.addFilter(filter);
			
		iTemplateBrowse.setDisplayName(Loc.translate("Template"));
		iL_templateBrowse.setLabelFor(iTemplateBrowse);			
		
		T_TName templateResourceTree = new T_TName();
		// If the template lookup fails, the selector is still added, without its template tree.
		try
		{
			CFS_TProxy lConfigServer = Finder.getConfigServer();
			String lNodeServer = lConfigServer.GetServerTreeName().toLowerCase(); // all node names in tree are lower-case!
			T_TCFS.FillTempl(templateResourceTree, lConfigServer, lNodeServer, null, null, null);
			T_TCFS.FillTempl(templateResourceTree, lConfigServer, lNodeServer, "TaskTemplateNames", "jobreport", null);

		    iTemplateBrowse.setTemplate(templateResourceTree);			
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	
			// gbc is reused for both cells, so each add sets every field it depends on; gridheight
			// is set only before the second add.
			GridBagConstraints gbc = new GridBagConstraints();
	    	gbc.weightx = 0.0;
	    	gbc.weighty = 0.0;
	    	gbc.gridwidth = 1;
	    	    	    	
			panel.setBorder(new TitledBorder(Loc.translate("Template")));

	    	gbc.gridy = 0;
			gbc.gridx = 0;	
			gbc.insets = new Insets(0, 0, 0, 0);
			gbc.anchor = GridBagConstraints.NORTHEAST;
			gbc.fill = GridBagConstraints.NONE;
			panel.add(iL_templateBrowse, gbc);

	    	gbc.gridx = 1;	
			gbc.gridy = 0;
			// The selector spans two rows and takes all extra width and height, while the label
			// keeps its preferred size in the top-right of column 0.
			gbc.gridheight = 2;	
			gbc.insets = new Insets(0, 2, 0, 0);
			gbc.anchor = GridBagConstraints.NORTH;
			gbc.fill = GridBagConstraints.BOTH;
		    gbc.weighty = 1.0;
			gbc.weightx = 1.0;		
			panel.add(iTemplateBrowse, gbc);
		return panel;
	}	
	
	/**
	 * ResourceFilter that let only pass the files with the correct extension
	 *
	 */
	protected class JobReport_TTemplateResourceFilter extends ResourceFilter
	{
		public JobReport_TTemplateResourceFilter()
		{
			super();
		}
		/**
		 * Null resources and directories pass, so folders stay browsable; a file passes only if
		 * its lower-cased name ends in ".jasper", so "Sales.JASPER" is accepted and "sales.jrxml"
		 * is not.
		 */
		public boolean accept(IResource pInResource)
		{
			//directories should be shown, the files only if the have the correct extension
			if (pInResource != null && !pInResource.isDirectory() && 
				!pInResource.getName().toLowerCase().endsWith(".jasper"))
			{
				return false;
			}
			return true;
		}
		public String getDescription()
		{
			String aCaption=Loc.translate("jobreport.panel.caption.templateFileName");
			// The suffix is appended with no separating space after the translated caption.
			aCaption+="(*.jasper)";
			return aCaption;
		}
	}
	
	/* build up the panel to choose the output-format*/
	private JPanel buildOutputSelector()
	{
		JPanel panel= new JPanel(new GridBagLayout());
		iL_outputSelector = new TGC_TLabel(Loc.translate("Output Format:"));
		
		final Vector formats = new Vector(6);
		formats.add("PDF");
		formats.add("HTML");
		formats.add("XML");
		formats.add("RTF");
		formats.add("CSV");
		formats.add("XLS");
		// Names the same six formats in the same order as formats. Change both together.
		final String[] formatNames = new String[] { "PDF", "HTML", "XML", "RTF", "CSV", "XLS" };
		
		// Binds the combo box to the model option "OutputFormat", which updateOutputFormat
		// defaults to "PDF".
		iOutputSelector = new TGC_TComboBox(getModel(), "OutputFormat", formats, formatNames);
			
		iOutputSelector.setDisplayName(Loc.translate("Output Format"));
		iL_outputSelector.setLabelFor(iOutputSelector);			
		
		GridBagConstraints gbc = new GridBagConstraints();
    	gbc.weightx = 0.0;
    	gbc.weighty = 0.0;
    	gbc.gridwidth = 1;
    	    	    	    	    	    
    	gbc.gridy = 0;
		gbc.gridx = 0;	
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.fill = GridBagConstraints.NONE;
		panel.add(iL_outputSelector, gbc);
    	gbc.gridx = 1;	
		gbc.gridy = 0;
		gbc.gridheight = 2;	
		gbc.insets = new Insets(0, 2, 0, 0);
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
	    gbc.weighty = 1.0;
		gbc.weightx = 1.0;		
		panel.add(iOutputSelector, gbc);
		
		return panel;
	}	

	public void launch()
	{
		return;
	}
	
	public void updateTemplate()
	{
		Object aValue =  getModel().getOption("JasperReportTemplate");

		// The job id is passed to the selector before its update() call, so the refresh sees the
		// current job.
		iTemplateBrowse.SetJID(iModel.GetJID());
		
		// A BG_TURL value is replaced by its toString2() form. The model fires because the stored
		// object changes, the listener re-enters updateTemplate, and that second pass finds a
		// String, skips this branch and ends the chain.
		if (aValue!=null && aValue instanceof BG_TURL)
		{
			String lNewVal = ((BG_TURL)aValue).toString2();
			iModel.setOption("JasperReportTemplate", lNewVal);
		}
		iTemplateBrowse.update();
	}
	public void updateOutputFormat()
	{
		Object aOption = getModel().getOption("OutputFormat");
		// "PDF" is the default when no format is set.
		String aFormat = "PDF";
		if(aOption!=null)
		{
			aFormat = (String)aOption;
		}
		// If the option was already set, the same object is stored again and the model fires
		// nothing. If it was null, storing "PDF" fires one event, and the re-entered call finds
		// that same String and stops.
		iModel.setOption("OutputFormat", aFormat);
		iOutputSelector.update();
	}
	
	public void update()
	{
		updateTemplate();
		updateOutputFormat();	
	}
	
	
	public class ModelListener implements PropertyChangeListener
	{
		public ModelListener() {}	
		
		public void propertyChange(PropertyChangeEvent pInPropertyChange)
		{
			String	aPropertyName = pInPropertyChange.getPropertyName();
			// Each name is checked on its own, so an event fires at most the one update that
			// matches its property name.
			if (aPropertyName.equals("JasperReportTemplate"))
				JobReport_TOptionsPanel.this.updateTemplate();
			if(aPropertyName.equals("OutputFormat"))
				JobReport_TOptionsPanel.this.updateOutputFormat();
		}
	}	
}
