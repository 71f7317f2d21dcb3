/*
 * Describes where an Atom feed's entry fields sit, for the parser that applies item specs. Paths
 * are built from namespace-qualified steps written in brackets, and every field path lies under
 * getItemPath. RssService applies this spec alone to YouTube feeds, and next to RssItemSpec to the
 * RSS screen's feed.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Where an Atom 1.0 entry's fields live, with the handlers for its links and xml:base.
 */
public final class AtomItemSpec extends ItemSpecBase {
	
	private static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";
	
	@Override
	public final Map getFieldPaths() {
		// Keys are the field names that get stored. Atom summary fills description and published
		// fills pubdate. "ITEM" maps to the entry element itself. A new map is built on each call.
		Map fieldPaths = new HashMap();
		fieldPaths.put("title", getItemPath() + "/" + ATOM + "title");
		fieldPaths.put("description", getItemPath() + "/" + ATOM + "summary");
		fieldPaths.put("content", getItemPath() + "/" + ATOM + "content");
		fieldPaths.put("pubdate", getItemPath() + "/" + ATOM + "published");
		fieldPaths.put("updated", getItemPath() + "/" + ATOM + "updated");
		fieldPaths.put("ITEM", getItemPath());
		return fieldPaths;
	}
	
	@Override
	public String getItemPath() { return "/" + ATOM + "feed/" + ATOM + "entry"; }
	
	@Override
	public void addHandlers(ArrayList handlers) {
		// The link handler gets the names of the rel, type and href attributes of each entry link.
		handlers.add(new AtomLinkHandler(this, c.ATTRIBUTE, getItemPath() + "/" + ATOM + "link", "rel", "type", "href"));
		// xml:base is picked up both on the feed element and on each entry.
		handlers.add(new FeedXmlBaseHandler(this, c.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
		handlers.add(new ChannelXmlBaseHandler(this, c.ATTRIBUTE, getItemPath(), XML_BASE));
	}
}
