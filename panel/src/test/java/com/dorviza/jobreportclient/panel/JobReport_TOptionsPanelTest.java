/*
 * Tests the job report options panel and its options model together, without a host; JUnit makes a
 * new instance, and so a new panel and model, for each test. open() refreshes the model and then
 * the panel, as a host does on a new ticket. find walks the component tree to reach the panel's
 * widgets without relying on its layout.
 */
package com.dorviza.jobreportclient.panel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.barco.bg.core.server.bgtypes.BG_TFileInfo;
import com.barco.bg.core.server.bgtypes.BG_TURL;
import com.barco.bg.core.server.ticket.AT_TTicket;
import com.barco.bg.core.server.ui.GenChooser.IResource;
import com.barco.bg.core.server.ui.GenChooser.ResourceFilter;
import com.barco.bg.core.server.ui.tgc.TGC_TComboBox;
import com.barco.bg.core.server.ui.tgc.TGC_TLabel;
import com.barco.bg.core.server.ui.tgc.TGC_TSmartDestinationSelector;
import com.barco.bg.core.server.ui.tgf.TGF_TDefaultOptionsModel;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class JobReport_TOptionsPanelTest {

	private final JobReport_TOptionsPanel panel = new JobReport_TOptionsPanel();
	private final TGF_TDefaultOptionsModel model = panel.getModel();

	/** Opens the panel on a new ticket, as a host does. */
	private void open() {
		model.update();
		panel.update();
	}

	/**
	 * Depth-first in child order, so get(0) is the first match in that order; a matching container
	 * is still searched for further matches.
	 */
	private static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/**
	 * A stand-alone resource with a fixed directory flag and name, for feeding the template
	 * filter.
	 */
	private static IResource resource(boolean directory, String name) {
		return new IResource() {
			public boolean isDirectory() {
				return directory;
			}

			public String getName() {
				return name;
			}
		};
	}

	@Test
	public void showsTemplateGroupAndOutputFormats() {
		// The destination selector sits directly in a group titled Template whose first label
		// reads File:.
		TGC_TSmartDestinationSelector selector = find(panel, TGC_TSmartDestinationSelector.class).get(0);
		JComponent group = (JComponent) selector.getParent();
		assertEquals("Template", ((TitledBorder) group.getBorder()).getTitle());
		assertEquals("File:", find(group, TGC_TLabel.class).get(0).getText());

		TGC_TComboBox combo = find(panel, TGC_TComboBox.class).get(0);
		String[] formats = new String[combo.getItemCount()];
		for (int i = 0; i < formats.length; i++) {
			formats[i] = combo.getItemAt(i);
		}
		// The combo offers six formats in this order, which the index used below relies on.
		assertArrayEquals(new String[] { "PDF", "HTML", "XML", "RTF", "CSV", "XLS" }, formats);
	}

	@Test
	public void outputFormatFollowsTheCombo() {
		open();
		assertEquals("PDF", model.getOption("OutputFormat"));
		TGC_TComboBox combo = find(panel, TGC_TComboBox.class).get(0);
		// Index 3 is RTF, and selecting it writes to the model at once.
		combo.setSelectedIndex(3);
		assertEquals("RTF", model.getOption("OutputFormat"));

		// new String gives a distinct but equal object, and the panel still selects CSV, so the
		// item is matched by equality.
		model.setOption("OutputFormat", new String("CSV"));
		panel.update();
		assertEquals("CSV", combo.getSelectedItem());
	}

	@Test
	public void chosenTemplateLandsInTheModelAsAString() {
		open();
		assertEquals("file://", model.getOption("JasperReportTemplate"));

		JTextField field = find(panel, JTextField.class).get(0);
		field.setText("file:/templates/jobs.jasper");
		// The field commits on its action event, as on pressing Enter, and keeps the text as
		// typed.
		field.postActionEvent();
		assertEquals("file:/templates/jobs.jasper", model.getOption("JasperReportTemplate"));
		assertEquals("file:/templates/jobs.jasper", field.getText());

		model.update();
		assertEquals("file:/templates/jobs.jasper", model.getOption("JasperReportTemplate"));
		ResourceFilter filter = panel.new JobReport_TTemplateResourceFilter();
		assertEquals("Job report template(*.jasper)", filter.getDescription());
	}

	@Test
	public void templateFilterOffersDirectoriesAndJasperFiles() {
		ResourceFilter filter = panel.new JobReport_TTemplateResourceFilter();
		// A null resource and a directory are accepted, and a file only when it ends in .jasper,
		// matched without regard to case.
		assertTrue(filter.accept(null));
		assertTrue(filter.accept(resource(true, "reports")));
		assertTrue(filter.accept(resource(false, "JOBS.JASPER")));
		assertFalse(filter.accept(resource(false, "jobs.jrxml")));
	}

	@Test
	public void launchGivesOneTicketWithTheFilesInOrder() {
		open();
		AT_TTicket ticket = new AT_TTicket();
		ticket.Inputs().add("old input");
		BG_TURL first = new BG_TURL("file:/jobs/b.pdf");
		BG_TURL second = new BG_TURL("file:/jobs/a.pdf");
		// Launching on two files returns the ticket passed in, with its old input replaced by the
		// files' URLs in the given order, not sorted.
		AT_TTicket[] tickets = model.TicketsToLaunch(
				new BG_TFileInfo[] { new BG_TFileInfo(first), new BG_TFileInfo(second) }, ticket, model);
		assertEquals(1, tickets.length);
		assertSame(ticket, tickets[0]);
		assertEquals(List.of(first, second), ticket.Inputs());

		// No files, whether empty or null, gives null instead of a ticket array.
		assertNull(model.TicketsToLaunch(new BG_TFileInfo[0], new AT_TTicket(), model));
		assertNull(model.TicketsToLaunch(null, new AT_TTicket(), model));
		assertTrue(model.getAllowPublicParameters());
	}

	@Test
	public void setOptionFiresOnlyForAnotherObject() {
		List<String> events = new ArrayList<String>();
		model.addPropertyChangeListener(e -> events.add(e.getPropertyName() + "=" + e.getNewValue()));
		String value = "value";
		// Setting the same object twice returns null both times and fires only once; a different
		// value fires again and returns the previous one.
		assertNull(model.setOption("key", value));
		assertNull(model.setOption("key", value));
		assertEquals(List.of("key=value"), events);
		assertSame(value, model.setOption("key", "other"));
		assertEquals(List.of("key=value", "key=other"), events);
	}

}
