/*
 * Serves the sheets of the context's current job as rows, giving each sheet's imposition to the
 * inherited imposition filter and taking the field list from SheetValueObject's properties.
 */
package com.dorviza.jobreport.datasource;

import com.dorviza.jobreportclient.datasourceprovider.ClientContext;
import com.dorviza.print.fasttrack.server.entity.Imposition;
import com.dorviza.print.fasttrack.server.entity.Sheet;
import com.dorviza.print.fasttrack.server.entity.SheetValueObject;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;

/**
 * The sheets of the job loaded in the context.
 */
public class SheetDataSource extends ElementDataSource {

	public SheetDataSource(ClientContext context) {
		super(context.getSheetElements());
	}

	protected Imposition getImposition(Object sheet) {
		return ((Sheet) sheet).getTheImposition();
	}

	/**
	 * The report argument is not read, so every report gets the same sheet fields.
	 */
	public static JRField[] getFields(JasperReport report) throws JRException {
		return getFields(SheetValueObject.class);
	}

}
