/*
 * Serves the pages of the context's current job as rows, giving each page's imposition to the
 * inherited imposition filter and taking the field list from PageValueObject's properties.
 */
package com.dorviza.jobreport.datasource;

import com.dorviza.jobreportclient.datasourceprovider.ClientContext;
import com.dorviza.print.fasttrack.server.entity.Imposition;
import com.dorviza.print.fasttrack.server.entity.Page;
import com.dorviza.print.fasttrack.server.entity.PageValueObject;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

/**
 * The pages of the job loaded in the context.
 */
public class PageDataSource extends ElementDataSource {

	public PageDataSource(ClientContext context) {
		super(context.getPageElements());
	}

	protected Imposition getImposition(Object page) {
		return ((Page) page).getTheImposition();
	}

	/**
	 * The report argument is not read, so every report gets the same page fields.
	 */
	public static JRField[] getFields(JasperReport report) throws JRException {
		return getFields(PageValueObject.class);
	}

}
