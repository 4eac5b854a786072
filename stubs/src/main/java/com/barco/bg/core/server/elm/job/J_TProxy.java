/*
 * Stand-in for the job server proxy. It reads the job store: the folder named by the system
 * property fasttrack.jobs, one file <JID>.properties per job.
 */
package com.barco.bg.core.server.elm.job;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

public class J_TProxy {
	private static final String SUFFIX = ".properties";

	/** The job whose JID or name is pJob. */
	public J_TJobWrapper GetJobByIDOrName(String pJob) throws Exception {
		File folder = new File(System.getProperty("fasttrack.jobs", "jobs"));
		File byId = new File(folder, pJob + SUFFIX);
		if (byId.isFile()) {
			return new J_TJobWrapper(pJob, read(byId));
		}
		File[] files = folder.listFiles((dir, name) -> name.endsWith(SUFFIX));
		if (files != null) {
			for (File file : files) {
				Properties properties = read(file);
				if (pJob.equals(properties.getProperty("name"))) {
					String jid = file.getName().substring(0, file.getName().length() - SUFFIX.length());
					return new J_TJobWrapper(jid, properties);
				}
			}
		}
		throw new Exception("Job not found: " + pJob);
	}

	/** The lines param.<name>=<value> of the job, by name. */
	public J_TJobParamWrapper[] GetJobParameters(String pJid) throws Exception {
		Properties properties = GetJobByIDOrName(pJid).getProperties();
		List<J_TJobParamWrapper> parameters = new ArrayList<J_TJobParamWrapper>();
		for (String key : new TreeSet<String>(properties.stringPropertyNames())) {
			if (key.startsWith("param.")) {
				parameters.add(new J_TJobParamWrapper(key.substring(6), properties.getProperty(key)));
			}
		}
		return parameters.toArray(new J_TJobParamWrapper[0]);
	}

	private static Properties read(File pFile) throws IOException {
		Properties properties = new Properties();
		try (Reader in = Files.newBufferedReader(pFile.toPath())) {
			properties.load(in);
		}
		return properties;
	}
}
