package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class FeedXmlBaseHandler extends a {
	final AtomItemSpec parser;

	FeedXmlBaseHandler(AtomItemSpec parser, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.parser = parser;
	}
	
	/**
	 * Only type 0 is handled. A null body leaves the feed-level base unchanged.
	 */
	@Override
	public final void a(int type, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		switch (type)
		{
		case 0:
			if (body != null)
				item.setField("feed_xmlbase", body);
			break;
		default:
			break;
		}
	}
}
