package com.dorviza.jobreportclient.panel;

import com.barco.bg.core.server.bgtypes.BG_TFileInfo;
import com.barco.bg.core.server.bgtypes.BG_TURL;
import com.barco.bg.core.server.ticket.AT_TTicket;
import com.barco.bg.core.server.ui.tgf.TGFS_ITaskLaunchOptionsModel;
import com.barco.bg.core.server.ui.tgf.TGF_TDefaultOptionsModel;

import java.util.Vector;

class JobReport_TOptionsModel extends TGF_TDefaultOptionsModel 
{	
	public JobReport_TOptionsModel()
	{
	}
		
	public boolean getAllowPublicParameters() 
	{
		return true;
	}	
	
	/**
	*  Convert inputfiles to tickets.
	*  Only one ticket is returned; its inputs are replaced by the URLs of the input files.
	*  first param should be the inputfiles, second is the ticket (as template)
	**/
	public AT_TTicket[] TicketsToLaunch(BG_TFileInfo pFilesToConvert[], AT_TTicket pInMailTicket, TGFS_ITaskLaunchOptionsModel pInOptions)
	{
		// Null or empty input yields null rather than an empty array.
		if ((pFilesToConvert==null) || (pFilesToConvert.length<1))
		{
			return null;
		}
		AT_TTicket aTickets[]=new AT_TTicket[1];
		// The template ticket object itself is returned, not a copy.
		aTickets[0]=pInMailTicket;
				
		//get the Inputs vector of the ticket
		Vector InTicketAttribs=pInMailTicket.Inputs();
		// Old inputs are dropped, so the ticket holds exactly one URL per given file, in file
		// order. Duplicates are kept.
		InTicketAttribs.removeAllElements();
		int		lNDocs=pFilesToConvert.length;
		InTicketAttribs.ensureCapacity(lNDocs);
			
		// Now is a good time to copy the input documents vector
		int		lIndex=0;
		for (lIndex=0; lIndex<pFilesToConvert.length; lIndex++)
		{
			InTicketAttribs.addElement(pFilesToConvert[lIndex].GetURL());
		}
		//Bring the ticket back
		return aTickets;		
	}
	
	/**
	 * Make sure all properties that should be there really are there
	 */ 
	public void update()
	{
		makeValidTicket();
		
		return;
	}	
    /**
     * Make sure that the ticket has all needed options
     */
    private void makeValidTicket()
	{
		if (getOption("JasperReportTemplate")==null)
		{
			try
			{
				setOption("JasperReportTemplate", new BG_TURL("file://"));
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	public Object setOption(String pKey, Object pValue)
	{
		Object aOld=null;
		Object aNow=getOptions().get(pKey);
		// Compares references, not equals(). An equal but distinct value still replaces the option
		// and fires an event. Returns null when nothing changed.
		if (aNow!=pValue)
		{
			aOld=super.setOption(pKey, pValue);
			firePropertyChange(pKey, aNow, pValue);			
		}
		return aOld;
	}		
}
