package com.mivorio.dev6997.app141207;

import com.a.a.a.a;
import com.a.a.a.c;

final class YoutubeMediaHandler extends a {
	private String url = "";
	private String format = "";
	final ItemSpecBase spec;

	YoutubeMediaHandler(ItemSpecBase spec, c type, String path, String... arguments) {
		super(type, path, arguments);
		this.spec = spec;
	}
	
	/**
	 * url (index 0) must arrive before format (index 1). media_link is set only for format 5, using
	 * the last url seen.
	 */
	@Override
	public final void a(int index, String body, Object model) {
		EntryWriter item = (EntryWriter)model;
		
		switch (index)
		{
		case 0:
			url = body;
			break;
		case 1:
			format = body;
			if (format != null && format.equals("5"))
				item.setField("media_link", url);
			break;
		default:
			break;
		}
	}
}
