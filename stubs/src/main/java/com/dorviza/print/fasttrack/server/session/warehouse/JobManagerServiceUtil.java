/*
 * Stand-in for the job server's session facade: loads a job's elements from the job store, where
 * <Type>.<id>.<attribute>=<value> sets an attribute and <Type>.<id>.@<OtherType>=<id>[,<id>...]
 * a reference.
 */
package com.dorviza.print.fasttrack.server.session.warehouse;

import com.barco.bg.core.server.gen.Finder.Finder;
import com.dorviza.print.fasttrack.server.entity.ValueObject;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

public class JobManagerServiceUtil {
	public static Home getHome() {
		return new Home();
	}

	public static class Home {
		public JobManager create() {
			return new JobManager();
		}
	}

	public static class JobManager {
		/** The job's elements, as value objects of their types. */
		public Collection<ValueObject> loadJob(String pJid) throws Exception {
			Properties job = Finder.getJobServer().GetJobByIDOrName(pJid).getProperties();
			Map<String, ValueObject> elements = new LinkedHashMap<String, ValueObject>();
			for (String key : new TreeSet<String>(job.stringPropertyNames())) {
				String[] part = key.split("\\.", 3);
				if (part.length < 3 || part[0].equals("param")) {
					continue;
				}
				ValueObject element = elements.get(part[0] + ":" + part[1]);
				if (element == null) {
					element = (ValueObject) Class.forName(ValueObject.class.getPackageName() + "." + part[0] + "ValueObject")
							.getDeclaredConstructor().newInstance();
					element.setId(part[1]);
					elements.put(part[0] + ":" + part[1], element);
				}
				if (part[2].startsWith("@")) {
					for (String id : job.getProperty(key).split(",")) {
						element.addReference(part[2].substring(1), id.trim());
					}
				} else {
					element.setAttribute(part[2], job.getProperty(key));
				}
			}
			return elements.values();
		}
	}
}
