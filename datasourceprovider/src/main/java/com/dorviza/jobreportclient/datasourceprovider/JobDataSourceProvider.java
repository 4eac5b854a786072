package com.dorviza.jobreportclient.datasourceprovider;

import com.dorviza.jobreport.datasource.JobDataSource;
import com.dorviza.jobreport.tools.JobReportException;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Logger;

/**
 * Provider for JobDataSource. Unlike AutoDataSourceProvider, it requires the "jobnames" parameter
 * and has no "jobname" fallback.
 */
public class JobDataSourceProvider implements JobReportDataSourceProvider {

	protected static Logger logger = Logger.getLogger(JobDataSourceProvider.class.getName());

	/**
	 * gets the parametervalue from the specified report
	 * 
	 * @param report
	 * @param parametername
	 * @return
	 * @throws JobReportException
	 */
	private String getParameter(JasperReport report, String parametername)
			throws JobReportException {
		JRParameter[] parameters = report.getParameters();
		for (int i = 0; i < parameters.length; i++) {
			JRParameter param = parameters[i];
			if (param.getName().equals(parametername)) {
				// Every double quote is removed from the expression text, e.g. "J1;J2" with quotes
				// becomes J1;J2. The first parameter with a matching name wins; without a default it gives
				// null.
				JRExpression expression = param.getDefaultValueExpression();
				return expression == null ? null : expression.getText().replaceAll(
						"\"", "");
			}
		}
		throw new JobReportException("Parameter " + parametername
				+ " not found in report " + report.getName());
	}

	/**
	 * checks if the parameter is defined in the report
	 * 
	 * @param report
	 * @param parametername
	 * @return true if found
	 * @throws JobReportException
	 */
	private boolean hasParameter(final JasperReport report,
			final String parametername) throws JobReportException {
		JRParameter[] parameters = report.getParameters();
		for (int i = 0; i < parameters.length; i++) {
			JRParameter param = parameters[i];
			if (param.getName().equals(parametername)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * gets the jobnames from the semicolon separated jobnames parameter.
	 * 
	 * @param report
	 * @return
	 * @throws JobReportException
	 */
	public String[] getJobNames(final JasperReport report)
			throws JobReportException {
		// "jobnames" is required here. For example, "J1;J2" gives {"J1","J2"} and a single name
		// gives a one-element array.
		return getParameter(report, "jobnames").split(";");
	}

	/**
	 * Is called automatically by jasperreports
	 */
	public JobDataSource create(final JasperReport report) throws JRException {
		try {
			logger.debug("creating sheetdatasource for report: "
					+ report.getName());
			String[] jobnames = getJobNames(report);
			// The context gets no job ID here, and the names are passed to JobDataSource directly.
			ClientContext ctxt = new ClientContext();
			// When reading from the report, sort is optional and is passed only if the report
			// defines it.
			if (hasParameter(report, "sort")) {
				return new JobDataSource(ctxt, jobnames,
						getParameter(report, "sort"));
			} else {
				return new JobDataSource(ctxt, jobnames);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Failures, including a missing "jobnames", are rethrown as JRException with the cause
			// attached.
			throw new JRException("Exception in create datasource", e);
		}
	}

	/**
	 * creates the datasource for the given job
	 * 
	 * the report MUST define the sort parameter.
	 */
	public JobDataSource create(JasperReport report, String jobname)
			throws JRException {
		try {
			logger.debug("creating sheetdatasource for report: "
					+ report.getName());
			String[] jobnames = new String[] { jobname };
			// Here sort is required, and a report without it fails with JRException.
			String sort = getParameter(report, "sort");
			ClientContext ctxt = new ClientContext();
			return new JobDataSource(ctxt, jobnames, sort);

		} catch (Exception e) {
			e.printStackTrace();
			throw new JRException("Exception in create datasource", e);
		}
	}

	public void dispose(JRDataSource source) throws JRException {
		// DO NOTHING
	}

	public JRField[] getFields(JasperReport report) throws JRException {
		// Field definitions are taken from JobDataSource for this report.
		return JobDataSource.getFields(report);
	}

	public boolean supportsGetFieldsOperation() {
		return true;
	}

}
