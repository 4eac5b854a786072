/*
 * Stand-in for the host platform's localization: a database <name> is the classpath resource
 * <name>.properties, and a key without a text translates to itself.
 */
package com.barco.bg.core.server.Localization;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Loc {
	private static final Properties texts = new Properties();

	public static void addDatabase(String pName) {
		InputStream in = Loc.class.getClassLoader().getResourceAsStream(pName + ".properties");
		if (in == null) {
			return;
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			texts.load(reader);
		} catch (IOException e) {
			throw new IllegalStateException("Unable to read localization database " + pName, e);
		}
	}

	public static String translate(String pKey) {
		return texts.getProperty(pKey, pKey);
	}
}
