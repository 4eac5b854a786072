package com.dorviza.jobreportclient.datasourceprovider;

import com.dorviza.jobreport.datasource.PageDataSource;
import com.dorviza.jobreport.tools.JobReportException;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Logger;

/**
 * Provider for PageDataSource covering one job, named either by the caller or by the report's
 * "jobname" parameter.
 */
public class PageDataSourceProvider implements JobReportDataSourceProvider {

	protected static Logger logger = Logger.getLogger(PageDataSourceProvider.class.getName());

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
				// Every double quote is removed from the expression text, e.g. "J1" with quotes
				// becomes J1. The first parameter with a matching name wins; without a default it gives null.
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
	 * get the jobname from the report parameters
	 * 
	 * @param report
	 * @return
	 * @throws JRException
	 * @throws JobReportException
	 */
	public String getJobName(JasperReport report) throws JRException,
			JobReportException {
		// Throws JobReportException when "jobname" is not defined. A "jobnames" list is not read
		// here.
		return getParameter(report, "jobname");
	}

	/**
	 * get the imposition from the report parameters
	 * 
	 * @param report
	 * @return
	 * @throws JRException
	 * @throws JobReportException
	 */
	protected String getImposition(JasperReport report) throws JRException,
			JobReportException {
		return getParameter(report, "imposition");
	}

	/**
	 * creates the datasource for the given job
	 */
	@Override
	public JRDataSource create(JasperReport report, String jobname)
			throws JRException {
		try {
			logger.debug("creating pagedatasource for report: "
					+ report.getName());
			logger.debug("jobname: " + jobname);
			// The job name is passed to the ClientContext constructor instead of being set through
			// setJobID.
			ClientContext context = new ClientContext(jobname);
			PageDataSource ds = new PageDataSource(context);
			// Imposition is optional. Without it, setImposition is never called.
			if (hasParameter(report, "imposition")) {
				String imposition = getImposition(report);
				ds.setImposition(imposition);
			}

			return ds;
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are rethrown as JRException with the cause attached, since the provider
			// interface allows only that type.
			throw new JRException("Exception in create datasource", e);
		}
	}

	/**
	 * Is called automatically by jasperreports
	 */
	public JRDataSource create(final JasperReport report) throws JRException {
		try {
			logger.debug("creating pagedatasource for report: "
					+ report.getName());
			// Same steps as create(report, jobname), except that the job name comes from the
			// report's "jobname" parameter.
			String jobn = getJobName(report);
			logger.debug("jobname: " + jobn);
			ClientContext ctxt = new ClientContext(jobn);
			PageDataSource ds = new PageDataSource(ctxt);
			if (hasParameter(report, "imposition")) {
				String imposition = getImposition(report);
				ds.setImposition(imposition);
			}
			return ds;
		} catch (Exception e) {
			e.printStackTrace();
			throw new JRException("Exception in create datasource", e);
		}
	}

	public void dispose(JRDataSource source) throws JRException {
		// DO NOTHING
	}

	public JRField[] getFields(JasperReport report) throws JRException {
		return PageDataSource.getFields(report);
	}

	public boolean supportsGetFieldsOperation() {
		return true;
	}

}
