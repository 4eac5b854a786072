/*
 * Compiles the jrxml named first and fills it with an empty parameter map, so the report's own
 * parameter defaults choose the data. It then exports the result to the second path and prints how
 * many pages were filled.
 */
package com.dorviza.jobreportclient.example;

import java.util.HashMap;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

/**
 * Compiles a report, fills it (JasperReports then calls the data-source provider that the report's
 * data adapter names) and exports it: ReportExample report.jrxml out.pdf|out.csv
 */
public class ReportExample {

	public static void main(String[] args) throws Exception {
		JasperReport report = JasperCompileManager.compileReport(args[0]);
		JasperPrint print = JasperFillManager.fillReport(report, new HashMap<String, Object>());
		// Only a name ending in .csv gives CSV; any other name is written as PDF, whatever its
		// extension.
		if (args[1].endsWith(".csv")) {
			JRCsvExporter exporter = new JRCsvExporter();
			exporter.setExporterInput(new SimpleExporterInput(print));
			exporter.setExporterOutput(new SimpleWriterExporterOutput(args[1]));
			exporter.exportReport();
		} else {
			JasperExportManager.exportReportToPdfFile(print, args[1]);
		}
		System.out.println(args[1] + ": " + print.getPages().size() + " page(s)");
	}

}
