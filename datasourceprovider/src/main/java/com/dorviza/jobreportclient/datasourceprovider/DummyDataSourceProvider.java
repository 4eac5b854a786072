/*
 * Supplies fixed test data to JasperReports: create returns a new DummyDataSource for any report,
 * and getFields declares three fields, press (String), pages (Integer) and signature (String).
 * Because supportsGetFieldsOperation returns true, callers may ask for these fields.
 */
package com.dorviza.jobreportclient.datasourceprovider;

import com.dorviza.jobreport.datasource.DummyDataSource;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignField;

public class DummyDataSourceProvider implements JRDataSourceProvider {

	/**
	 * Is called automatically by jasperreports
	 */
	public JRDataSource create(JasperReport report) throws JRException {
		// Any exception is printed and rethrown as a JRException that carries only the message, so
		// the cause is not attached.
		try {
			return new DummyDataSource();
		} catch (Exception e) {
			e.printStackTrace();
			throw new JRException(e.getMessage());
		}
	}

	public void dispose(JRDataSource source) throws JRException {
		// DO NOTHING
	}

	public JRField[] getFields(JasperReport report) throws JRException {
		int nfields = 3;
		JRField[] fields = new JRField[nfields];

		// Each field gets both its value class and the class name.
		JRDesignField press = new JRDesignField();
		press.setName("press");
		press.setValueClass(String.class);
		press.setValueClassName(String.class.getName());
		fields[0] = press;

		JRDesignField pages = new JRDesignField();
		pages.setName("pages");
		pages.setValueClass(Integer.class);
		pages.setValueClassName(Integer.class.getName());
		fields[1] = pages;

		JRDesignField signature = new JRDesignField();
		signature.setName("signature");
		signature.setValueClass(String.class);
		signature.setValueClassName(String.class.getName());
		fields[2] = signature;

		return fields;
	}

	public boolean supportsGetFieldsOperation() {
		return true;
	}

}
