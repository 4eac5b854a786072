/*
 * Fills the example reports from the resources folder end to end: each report is loaded, has some
 * parameter defaults replaced or removed, is compiled, and is filled with an empty parameter map
 * so that only those defaults steer the provider its data adapter names. Filled reports are
 * exported to CSV and compared as sorted lines, so those checks ignore row order; where order
 * matters, the tests call a provider's create directly and read one field with values.
 */
package com.dorviza.jobreportclient.datasourceprovider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorviza.jobreport.tools.JobReportException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.junit.Test;

/**
 * The example reports, filled as JasperReports does it: the report's data adapter names the
 * provider, and JasperReports calls its create(report).
 */
public class ProvidersTest {

	/**
	 * The example report, with parameter defaults changed: "name=value" sets one, "name" alone
	 * removes it.
	 */
	private static JasperReport report(String name, String... parameters) throws Exception {
		JasperDesign design = JRXmlLoader.load(ProvidersTest.class.getResourceAsStream("/reports/" + name + ".jrxml"));
		for (String parameter : parameters) {
			// The limit of 2 keeps any further equals signs inside the value.
			String[] p = parameter.split("=", 2);
			// The old definition is removed first, so a name alone just drops it and name=value
			// never leaves two parameters with one name.
			design.removeParameter(p[0]);
			if (p.length == 2) {
				JRDesignParameter param = new JRDesignParameter();
				param.setName(p[0]);
				param.setValueClass(String.class);
				// The value is wrapped in quotes so the default expression is a Java String
				// literal.
				param.setDefaultValueExpression(new JRDesignExpression("\"" + p[1] + "\""));
				design.addParameter(param);
			}
		}
		return JasperCompileManager.compileReport(design);
	}

	/** The rows of the filled report, as CSV lines without the title. */
	private static List<String> fill(JasperReport report) throws Exception {
		StringWriter csv = new StringWriter();
		JRCsvExporter exporter = new JRCsvExporter();
		exporter.setExporterInput(new SimpleExporterInput(JasperFillManager.fillReport(report, new HashMap<String, Object>())));
		exporter.setExporterOutput(new SimpleWriterExporterOutput(csv));
		exporter.exportReport();
		// Splits on newline, the CSV exporter's default line end; the first line is dropped and
		// the rest sorted in natural order.
		List<String> rows = new ArrayList<String>(Arrays.asList(csv.toString().split("\n")));
		rows.remove(0);
		rows.sort(null);
		return rows;
	}

	/** The values of one field in a data source. */
	private static List<Object> values(JRDataSource ds, String name) throws JRException {
		// The field needs only a name, because the data sources look values up by the field's
		// name.
		JRDesignField field = new JRDesignField();
		field.setName(name);
		List<Object> values = new ArrayList<Object>();
		// Reads until next returns false, so the data source is used up afterwards and each one
		// can be read only once here.
		while (ds.next()) {
			values.add(ds.getFieldValue(field));
		}
		return values;
	}

	private static List<String> names(JRField[] fields) {
		List<String> names = new ArrayList<String>();
		for (JRField field : fields) {
			// Each entry reads name:SimpleClassName, and the list is sorted so the providers'
			// field order does not matter.
			names.add(field.getName() + ":" + field.getValueClass().getSimpleName());
		}
		names.sort(null);
		return names;
	}

	private static void assertFails(Class<? extends Exception> cause, JRDataSourceProvider provider, JasperReport report) {
		try {
			provider.create(report);
			fail("no JRException");
		} catch (JRException e) {
			// Providers report failures as JRException; only the wrapped cause's type is checked,
			// and its text becomes the assertion message.
			assertTrue(e.getCause().toString(), cause.isInstance(e.getCause()));
		}
	}

	@Test
	public void pagesOfAJob() throws Exception {
		// With its defaults the pages report lists all five pages of J1; naming the job and the
		// Cover imposition cuts it to the two covers.
		assertEquals(List.of("p1,Front cover", "p2,Back cover", "p3,Page 1", "p4,Page 2", "p5,Page 3"), fill(report("pages")));
		assertEquals(List.of("p1,Front cover", "p2,Back cover"), fill(report("pages", "jobname=Brochure", "imposition=Cover")));
		// The second create argument names the job directly, here J2 filtered to the Flyer
		// imposition.
		JRDataSource ds = new PageDataSourceProvider().create(report("pages", "imposition=Flyer"), "J2");
		assertEquals(List.of("Back", "Front"), values(ds, "name").stream().sorted().toList());
	}

	@Test
	public void sheetsOfAJob() throws Exception {
		assertEquals(List.of("s2,Body sheet 1", "s3,Body sheet 2"), fill(report("sheets")));
		// The sheets report's own defaults give two body sheets of J1; removing the imposition
		// default yields all three, and J2 gives no rows with the defaults.
		assertEquals(3, values(new SheetDataSourceProvider().create(report("sheets", "imposition"), "J1"), "id").size());
		assertEquals(List.of(), values(new SheetDataSourceProvider().create(report("sheets"), "J2"), "id"));
	}

	@Test
	public void jobsInGivenOrderOrSorted() throws Exception {
		JobDataSourceProvider provider = new JobDataSourceProvider();
		// Without overrides the jobs come out J2 then J1; with sort removed, jobnames separated by
		// a semicolon keep their given order and may mix names and ids, as Brochure is J1.
		assertEquals(List.of("J2", "J1"), values(provider.create(report("jobs")), "jid"));
		assertEquals(List.of("J1", "J2"), values(provider.create(report("jobs", "sort", "jobnames=Brochure;J2")), "jid"));
		// sort=priority orders by that job parameter, putting J2 before J1.
		assertEquals(List.of("J2", "J1"), values(provider.create(report("jobs", "sort=priority")), "jobname"));
		assertEquals(List.of("J2,J2,Acme,Matt 90", "J1,J1,Zenith Press,Gloss 135").stream().sorted().toList(), fill(report("jobs")));

		// A jobname given to create limits the rows to that job, with its parameters as fields
		// such as customer.
		assertEquals(List.of("Acme"), values(provider.create(report("jobs"), "J2"), "customer"));
		try {
			// With the sort default removed and a jobname given, create fails with a
			// JobReportException as the cause.
			provider.create(report("jobs", "sort"), "J2");
			fail("no JRException");
		} catch (JRException e) {
			assertTrue(e.getCause() instanceof JobReportException);
		}
	}

	@Test
	public void autoChoosesJobsAndDataSource() throws Exception {
		// The auto report fills J2's two pages by default, five rows once jobnames is removed, and
		// the datasource and imposition parameters switch it to sheets or filter them.
		assertEquals(List.of("p1,Front", "p2,Back"), fill(report("auto")));
		assertEquals(5, fill(report("auto", "jobnames")).size());
		assertEquals(List.of("s1,Flyer sheet"), fill(report("auto", "datasource=Sheet")));
		assertEquals(List.of("s1,Cover sheet"), fill(report("auto", "jobnames", "datasource=Sheet", "imposition=Cover")));

		AutoDataSourceProvider provider = new AutoDataSourceProvider();
		assertEquals(List.of("J2", "J1"), values(provider.create(report("auto", "jobnames=J2;J1", "datasource=Job")), "jid"));
		// Removing datasource falls back to jobs, here sorted by jid, so J1 precedes J2 although
		// J2 is listed first.
		assertEquals(List.of("J1", "J2"), values(provider.create(report("auto", "jobnames=J2;J1", "datasource", "sort=jid")), "jid"));
		assertEquals(List.of("Back cover", "Front cover"),
				values(provider.create(report("auto", "imposition=Cover"), "J1"), "name").stream().sorted().toList());
		// An unknown data source name, and a report with neither jobname nor jobnames, both fail
		// with JobReportException.
		assertFails(JobReportException.class, provider, report("auto", "datasource=Plate"));
		assertFails(JobReportException.class, provider, report("auto", "jobname", "jobnames"));
	}

	@Test
	public void dummyRows() throws Exception {
		assertEquals(List.of("Press 1,16,A", "Press 1,32,B", "Press 2,8,C"), fill(report("dummy")));
	}

	@Test
	public void fieldsForADesigner() throws Exception {
		JasperReport report = report("dummy");
		List<String> elementFields = List.of("id:String", "infoElementType:String", "name:String");
		assertEquals(elementFields, names(new PageDataSourceProvider().getFields(report)));
		assertEquals(elementFields, names(new SheetDataSourceProvider().getFields(report)));
		assertEquals(List.of("jid:String", "jobname:String"), names(new JobDataSourceProvider().getFields(report)));
		assertEquals(List.of("pages:Integer", "press:String", "signature:String"), names(new DummyDataSourceProvider().getFields(report)));
		// The auto provider offers no fields and says so through supportsGetFieldsOperation.
		assertArrayEquals(new JRField[0], new AutoDataSourceProvider().getFields(report));
		assertFalse(new AutoDataSourceProvider().supportsGetFieldsOperation());
	}

	@Test
	public void missingJobnameOrUnknownJobFails() throws Exception {
		// A missing required parameter fails with JobReportException, while an unknown job may
		// fail with any exception; a full fill wraps the failure in a JRException whose message
		// contains Exception in create datasource.
		assertFails(JobReportException.class, new PageDataSourceProvider(), report("pages", "jobname"));
		assertFails(JobReportException.class, new JobDataSourceProvider(), report("jobs", "jobnames"));
		assertFails(Exception.class, new SheetDataSourceProvider(), report("sheets", "jobname=NoSuchJob"));
		assertFails(Exception.class, new JobDataSourceProvider(), report("jobs", "jobnames=J1;NoSuchJob"));
		try {
			fill(report("pages", "jobname=NoSuchJob"));
			fail("filled a report of no job");
		} catch (JRException e) {
			assertTrue(e.getMessage().contains("Exception in create datasource"));
		}
	}

}
