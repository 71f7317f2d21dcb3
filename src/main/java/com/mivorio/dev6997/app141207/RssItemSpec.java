/*
 * Describes RSS item paths, mapping each field to its element under /rss/channel/item. The content
 * module's encoded element serves as a fallback body.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class RssItemSpec extends ItemSpecBase {
	
	private boolean includeMediaContent;
	
	public RssItemSpec(boolean includeMediaContent) {
		this.includeMediaContent = includeMediaContent;
	}
	
	@Override
	public final Map getFieldPaths() {
		// A new map is built on each call. It has no content or updated keys, so the parser adds
		// no handlers for those fields.
		Map fieldPaths = new HashMap();
		fieldPaths.put("title", "/rss/channel/item/title");
		fieldPaths.put("link", "/rss/channel/item/link");
		fieldPaths.put("description", "/rss/channel/item/description");
		fieldPaths.put("pubdate", "/rss/channel/item/pubDate");
		fieldPaths.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		fieldPaths.put("ITEM", "/rss/channel/item");
		return fieldPaths;
	}
		
	@Override
	public String getItemPath() { return "/rss/channel/item"; }
	
	@Override
	public void addHandlers(ArrayList handlers) {
		// The media content url handler is added only when requested at construction.
		if (this.includeMediaContent) {
			MediaContentUrlHandler contentUrlHandler = new MediaContentUrlHandler(this, c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content",
				new String[] { "url" } );
			handlers.add(contentUrlHandler);
		}
	}
}
