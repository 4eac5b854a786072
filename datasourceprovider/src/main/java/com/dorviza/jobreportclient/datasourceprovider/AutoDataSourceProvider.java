package com.dorviza.jobreportclient.datasourceprovider;

import com.dorviza.jobreport.datasource.DataSourceFactory;
import com.dorviza.jobreport.tools.JobReportException;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Logger;

/**
 * Provider that reads the job names from the report and leaves the choice of data source to
 * DataSourceFactory.
 */
public class AutoDataSourceProvider implements JobReportDataSourceProvider {

	protected static Logger logger = Logger.getLogger(AutoDataSourceProvider.class.getName());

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
				// The default expression is kept as source text, so a string literal still has its
				// quotes. Every double quote is removed, e.g. "J1;J2" with quotes becomes J1;J2.
				// Only the first parameter with a matching name is used.
				return param.getDefaultValueExpression().getText().replaceAll(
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
	 * gets the jobnames. In the first place the jobnames will be used. If
	 * jobnames parameter is not defined in the report, the jobname parameter
	 * will be used.
	 * 
	 * @param report
	 * @return
	 * @throws JobReportException
	 */
	public String[] getJobNames(final JasperReport report)
			throws JobReportException {
		String[] jobnames = null;
		// "jobnames" wins over "jobname" when both are defined. If neither is defined,
		// getParameter throws JobReportException.
		if (hasParameter(report, "jobnames")) {
			String jobn = getParameter(report, "jobnames");
			logger.debug("Jobnames: " + jobn);
			// For example, "J1;J2" gives {"J1","J2"}. Trailing empty entries are dropped by split,
			// so "J1;" gives {"J1"}.
			jobnames = jobn.split(";");
		} else {
			String jobn = getParameter(report, "jobname");
			logger.debug("Jobnames: " + jobn);
			jobnames = new String[] { jobn };
		}
		return jobnames;
	}
	
	/**
	 * Is called automatically by jasperreports
	 */
	public JRDataSource create(final JasperReport report) throws JRException {
		try {
			DataSourceFactory dsfactory = new DataSourceFactory();
			String[] jobnames = getJobNames(report);
			ClientContext clientctxt = new ClientContext();
			// The first name becomes the context's job ID, while the full list still goes to the
			// factory.
			clientctxt.setJobID(jobnames[0]);
			return dsfactory.createDataSource(report, clientctxt, jobnames);
		} catch (Exception e) {
			e.printStackTrace();
			throw new JRException("Exception in create datasource", e);
		}
	}

	/**
	 * creates the datasource for the given job instead of the jobs named in
	 * the report parameters
	 */
	@Override
	public JRDataSource create(JasperReport report, String jobname)
			throws JRException {
		try {
			DataSourceFactory dsfactory = new DataSourceFactory();
			String[] jobnames = new String[] { jobname };
			ClientContext clientctxt = new ClientContext();
			clientctxt.setJobID(jobnames[0]);
			return dsfactory.createDataSource(report, clientctxt, jobnames);
		} catch (Exception e) {
			e.printStackTrace();
			throw new JRException("Exception in create datasource", e);
		}
	}

	public void dispose(JRDataSource source) throws JRException {
		// DO NOTHING
	}

	/**
	 * No fields are offered, which matches supportsGetFieldsOperation returning false.
	 */
	public JRField[] getFields(JasperReport report) throws JRException {
		return new JRField[0];
	}

	public boolean supportsGetFieldsOperation() {
		return false;
	}

}
