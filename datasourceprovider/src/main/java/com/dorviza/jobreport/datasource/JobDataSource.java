/*
 * Builds one map per job name by loading each job into the shared ClientContext in turn, then
 * hands the list to JasperReports' map-collection data source, sorted by one field if asked.
 * getFields offers a designer only the two fixed String fields, jobname and jid; it does not read
 * the report and lists no job parameters.
 */
package com.dorviza.jobreport.datasource;

import com.barco.bg.core.server.elm.job.J_TJobParamWrapper;
import com.dorviza.jobreportclient.datasourceprovider.ClientContext;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.design.JRDesignField;

/**
 * One row per job: its jobname as given, its jid and each of its job parameters by name.
 */
public class JobDataSource extends JRMapCollectionDataSource {

	public JobDataSource(ClientContext context, String[] jobnames) throws Exception {
		this(context, jobnames, null);
	}

	/**
	 * @param sort the field whose value orders the rows; null keeps the order of the jobnames
	 */
	public JobDataSource(ClientContext context, String[] jobnames, String sort) throws Exception {
		super(getRows(context, jobnames, sort));
	}

	private static List<Map<String, ?>> getRows(ClientContext context, String[] jobnames, String sort) throws Exception {
		List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
		for (String jobname : jobnames) {
			// Repoints the context at this job; getJobId and getJobParameters below read whatever
			// job was set last, so afterwards the context stays on the last name.
			context.setJobID(jobname);
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("jobname", jobname);
			row.put("jid", context.getJobId());
			// Parameters are put after jobname and jid, so a parameter of either name replaces
			// them, and a repeated parameter name keeps its last value.
			for (J_TJobParamWrapper parameter : context.getJobParameters()) {
				row.put(parameter.getName(), parameter.getValue());
			}
			rows.add(row);
		}
		if (sort != null) {
			// The sort is stable and puts missing values last: ties keep the jobnames order, and
			// rows without the field follow every row that has it.
			rows.sort(Comparator.comparing(row -> (String) row.get(sort),
					Comparator.nullsLast(Comparator.<String>naturalOrder())));
		}
		return rows;
	}

	public static JRField[] getFields(JasperReport report) {
		return new JRField[] { getField("jobname"), getField("jid") };
	}

	private static JRField getField(String name) {
		JRDesignField field = new JRDesignField();
		field.setName(name);
		field.setValueClass(String.class);
		return field;
	}

}
