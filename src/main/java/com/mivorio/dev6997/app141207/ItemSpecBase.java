/*
 * Base for specs that say where an entry's fields sit in a feed document. Subclasses give the item
 * path and field paths. The helpers here add media thumbnail and group handlers relative to the
 * item path.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

abstract class ItemSpecBase
{
	public abstract String getItemPath();
	public abstract Map getFieldPaths();
	public void addHandlers(ArrayList handlers) {}
	
	public String getGroupPath()
	{
		return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}
	
	/**
	 * The item-level thumbnail handler is always added; the group-level one only when checkGroup
	 * is set.
	 */
	public void addThumbnailHandlers(ArrayList handlers, boolean checkGroup)
	{
		// Add any thumbnail mapping
		handlers.add(new ItemThumbnailHandler(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail",
					new String[] { "url" }));
		
		if (checkGroup)
		{
			handlers.add(new GroupThumbnailHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] { "url" }));
		}
	}
	
	public void addGroupHandlers(ArrayList handlers)
	{
		// Add any thumbnail mapping
		handlers.add(new YoutubeThumbnailHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] { "url" }));
		
		// Both url and format attributes are requested, so the media handler can keep only the url
		// whose format is 5.
		handlers.add(new YoutubeMediaHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", new String[] { "url", "[http://gdata.youtube.com/schemas/2007]format" }));
		
		RssEntryParser.addCharacterHandler(handlers, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
		RssEntryParser.addCharacterHandler(handlers, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}
}
