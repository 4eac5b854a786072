/*
 * Opens the job report options panel in a frame as a host would, refreshing the model and then the
 * panel. On Launch it builds one file entry per command-line path and prints what the model turns
 * them into, along with the chosen template and output format. All of this runs on the Swing event
 * thread through invokeLater.
 */
package com.dorviza.jobreportclient.example;

import com.barco.bg.core.server.bgtypes.BG_TFileInfo;
import com.barco.bg.core.server.bgtypes.BG_TURL;
import com.barco.bg.core.server.ticket.AT_TTicket;
import com.barco.bg.core.server.ui.tgf.TGF_TDefaultOptionsModel;
import com.dorviza.jobreportclient.panel.JobReport_TOptionsPanel;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Does the host's part for the options panel: opens it on a new ticket and launches the task on the
 * files named on the command line.
 */
public class PanelExample {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JobReport_TOptionsPanel panel = new JobReport_TOptionsPanel();
			TGF_TDefaultOptionsModel model = panel.getModel();
			model.update();
			panel.update();

			JButton launch = new JButton("Launch");
			launch.addActionListener(e -> {
				panel.launch();
				BG_TFileInfo[] files = new BG_TFileInfo[args.length];
				for (int i = 0; i < args.length; i++) {
					// Each path becomes a file URI; a relative path resolves against the working
					// directory.
					files[i] = new BG_TFileInfo(new BG_TURL(new File(args[i]).toURI().toString()));
				}
				AT_TTicket[] tickets = model.TicketsToLaunch(files, new AT_TTicket(), model);
				// With no paths TicketsToLaunch gives null, so the inputs print as null rather
				// than indexing into the array.
				System.out.println("Inputs: " + (tickets == null ? null : tickets[0].Inputs()));
				System.out.println("JasperReportTemplate: " + model.getOption("JasperReportTemplate"));
				System.out.println("OutputFormat: " + model.getOption("OutputFormat"));
			});

			JFrame frame = new JFrame("Job report options");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(panel, BorderLayout.CENTER);
			frame.add(launch, BorderLayout.SOUTH);
			frame.pack();
			frame.setVisible(true);
		});
	}

}
