package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class TextHandler extends a {
	final String value;

	TextHandler(c type, String path, String[] arguments, String value) {
		super(type, path, arguments);
		this.value = value;
	}
	
	/**
	 * Only leading whitespace is stripped; trailing whitespace is kept.
	 */
	@Override
	public final void a(String body, Object model) {
		((EntryWriter)model).setField(this.value, body.replaceAll("^\\s+", ""));
	}
}
