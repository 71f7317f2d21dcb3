/*
 * Tag handler for the item element. The shared EntryWriter is reset when the element starts, and
 * the collected entry is saved when it ends.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class ItemEndHandler extends a 
{
	final RssEntryParser parser;

	ItemEndHandler(RssEntryParser parser, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.parser = parser;
	}
	
	@Override
	public final void a(boolean start, Object model) {
		EntryWriter item = (EntryWriter)model;
		if (start)
		{
			// Reset to defaults
			item.reset();
		}
		else
		{
			// Write to the Android database
			item.save();
		}
	}

}
