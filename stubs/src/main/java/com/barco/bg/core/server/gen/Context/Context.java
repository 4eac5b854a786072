/* Stand-in for the host platform's holder of the application context. */
package com.barco.bg.core.server.gen.Context;

public class Context {
	private static IContext context;

	public static void setContext(IContext pContext) {
		context = pContext;
	}

	public static IContext getContext() {
		return context;
	}
}
