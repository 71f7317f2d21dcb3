package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class FeedXmlBaseHandler extends a {
	final AtomItemSpec spec;

	FeedXmlBaseHandler(AtomItemSpec spec, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.spec = spec;
	}
	
	/**
	 * Only index 0 is handled. A null body leaves the feed-level base unchanged.
	 */
	@Override
	public final void a(int index, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		switch (index)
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
