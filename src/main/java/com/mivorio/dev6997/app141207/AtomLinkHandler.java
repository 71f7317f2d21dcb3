/*
 * Reads the attributes of an Atom link. Index 0 is rel, 1 is type and 2 is href. The href becomes
 * the entry's link only when type is absent or text/html, and rel is absent, self or alternate.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class AtomLinkHandler extends a {
	private String href = "";
	private String rel;
	private String type;
	final AtomItemSpec spec;

	AtomLinkHandler(AtomItemSpec spec, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.spec = spec;
	}
	
	@Override
	public final void a(int index, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		switch (index)
		{
		case 0:
			rel = body;
			break;
		case 1:
			this.type = body;
			break;
		case 2:
	        href = body;
			// rel and type are kept in fields, so they must arrive before href to take part in
			// this test.
			if ((this.type == null || this.type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate")))
				item.setField("link", body);
			break;
		default:
			break;
		}
		
	}
}
