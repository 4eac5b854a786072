package com.dorviza.jobreport.tools;

/**
 * A job report that can't be made: a parameter missing from the report, or a data source that does
 * not exist.
 */
public class JobReportException extends Exception {

	public JobReportException(String message) {
		super(message);
	}

}
