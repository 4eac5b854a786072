package com.dorviza.jobreport.datasource;

import com.dorviza.jobreport.tools.JobReportException;
import com.dorviza.jobreportclient.datasourceprovider.ClientContext;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Chooses the data source from the report's "datasource" parameter: Page, Sheet or Job (the
 * default).
 */
public class DataSourceFactory {

	public JRDataSource createDataSource(JasperReport report, ClientContext context, String[] jobnames)
			throws Exception {
		String datasource = getParameter(report, "datasource");
		if (datasource == null || datasource.equals("Job")) {
			String sort = getParameter(report, "sort");
			return sort == null ? new JobDataSource(context, jobnames) : new JobDataSource(context, jobnames, sort);
		}
		ElementDataSource ds;
		if (datasource.equals("Page")) {
			ds = new PageDataSource(context);
		} else if (datasource.equals("Sheet")) {
			ds = new SheetDataSource(context);
		} else {
			throw new JobReportException("Unknown datasource " + datasource + " in report " + report.getName());
		}
		String imposition = getParameter(report, "imposition");
		if (imposition != null) {
			ds.setImposition(imposition);
		}
		return ds;
	}

	/**
	 * the default expression of the parameter, quotes removed, or null when the report lacks it or
	 * it has no default
	 */
	private String getParameter(JasperReport report, String parametername) {
		for (JRParameter param : report.getParameters()) {
			if (param.getName().equals(parametername)) {
				JRExpression expression = param.getDefaultValueExpression();
				return expression == null ? null : expression.getText().replaceAll("\"", "");
			}
		}
		return null;
	}

}
