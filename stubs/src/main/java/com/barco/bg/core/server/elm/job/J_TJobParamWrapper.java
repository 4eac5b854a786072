/* Stand-in for a job parameter of the job server. */
package com.barco.bg.core.server.elm.job;

public class J_TJobParamWrapper {
	private final String name;
	private final String value;

	public J_TJobParamWrapper(String pName, String pValue) {
		name = pName;
		value = pValue;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
