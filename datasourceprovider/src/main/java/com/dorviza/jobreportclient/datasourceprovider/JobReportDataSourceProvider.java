/*
 * Adds to the JasperReports provider contract a create overload that takes the job name directly
 * instead of reading it from report parameters.
 */
package com.dorviza.jobreportclient.datasourceprovider;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;

public interface JobReportDataSourceProvider extends JRDataSourceProvider {

	public JRDataSource create(JasperReport report, String jobname)
			throws JRException;

}
