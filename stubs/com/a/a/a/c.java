// Stand-in for the XML path parser library's handler kinds (library not served by any registry).
package com.a.a.a;

/** What a handler is called for: an element's start and end, its text, or its attributes. */
public enum c {
	TAG,
	CHARACTER,
	ATTRIBUTE
}
