/*
 * Character handler bound to one field name. Each text body has its leading whitespace removed and
 * is passed to EntryWriter.setField under that name.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class TextHandler extends a {
	final String fieldName;

	TextHandler(c type, String path, String[] arguments, String fieldName) {
		super(type, path, arguments);
		this.fieldName = fieldName;
	}
	
	@Override
	public final void a(String body, Object model) {
		((EntryWriter)model).setField(this.fieldName, body.replaceAll("^\\s+", ""));
	}
}
