/*
 * Attribute handler that stores each value as the entry's media_link. EntryWriter then resolves
 * relative values against the item base.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaContentUrlHandler extends a {
	final RssItemSpec spec;

	MediaContentUrlHandler(RssItemSpec spec, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.spec = spec;
	}
	
	@Override
	public final void a(int index, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		item.setField("media_link", body);				
	}
}
