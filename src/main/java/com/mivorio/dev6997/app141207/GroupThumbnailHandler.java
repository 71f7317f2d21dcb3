/*
 * Stores each media group thumbnail attribute as the entry's thumb. A later value overwrites an
 * earlier one, and the index is ignored.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class GroupThumbnailHandler extends a {
	final ItemSpecBase spec;

	GroupThumbnailHandler(ItemSpecBase spec, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.spec = spec;
	}
	
	@Override
	public final void a(int index, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		item.setField("thumb", body);				
	}
}
