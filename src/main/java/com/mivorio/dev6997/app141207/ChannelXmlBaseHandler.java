package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class ChannelXmlBaseHandler extends a {
	final AtomItemSpec spec;

	ChannelXmlBaseHandler(AtomItemSpec spec, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.spec = spec;
	}
	
	/**
	 * Only index 0 is handled. Each value is appended to the item base, so nested bases are joined
	 * with slashes.
	 */
	@Override
	public final void a(int index, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		switch (index)
		{
		case 0:
			if (body != null)
				item.setField("xmlbase", body);
			break;
		default:
			break;
		}
	}
}
