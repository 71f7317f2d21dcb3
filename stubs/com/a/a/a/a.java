// Stand-in for the XML path parser library's handler base (library not served by any registry).
package com.a.a.a;

/**
 * A handler for one element path. The path is the element names from the root, each "/name" for
 * an element in no namespace or "/[uri]name" for one in a namespace; arguments name attributes the
 * same way. The callbacks do nothing unless overridden.
 */
public class a {
	final c type;
	final String path;
	final String[] arguments;

	public a(c type, String path, String... arguments) {
		this.type = type;
		this.path = path;
		this.arguments = arguments;
	}

	/** TAG: called with true at the element's start and false at its end. */
	public void a(boolean start, Object model) {}

	/** CHARACTER: called at the element's end with its whole text. */
	public void a(String text, Object model) {}

	/** ATTRIBUTE: called at the element's start for each argument, null where it is missing. */
	public void a(int index, String value, Object model) {}
}
