package com.dorviza.jobreport.datasource;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * Sample rows in the fields press, pages and signature, for designing a report without a server.
 */
public class DummyDataSource extends JRMapCollectionDataSource {

	public DummyDataSource() {
		super(List.<Map<String, ?>>of(
				Map.of("press", "Press 1", "pages", 16, "signature", "A"),
				Map.of("press", "Press 1", "pages", 32, "signature", "B"),
				Map.of("press", "Press 2", "pages", 8, "signature", "C")));
	}

}
