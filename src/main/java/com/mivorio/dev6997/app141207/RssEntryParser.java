/*
 * Turns an item spec into the list of path handlers that fill an EntryWriter. Each field path the
 * spec provides gets a character handler, and the ITEM path gets the handler that resets and
 * saves. The spec's own extras and any media handlers are added last.
 */
package com.mivorio.dev6997.app141207;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

public final class RssEntryParser
{
	public final void applySpec(ArrayList handlers, ItemSpecBase spec, boolean checkGroup, boolean checkMediaSpec)
	{
		Map fieldPaths = spec.getFieldPaths();
		String path;
		path = (String)fieldPaths.get("title");
		if (path != null)
			addCharacterHandler(handlers, "title", path);
		path = (String)fieldPaths.get("link");
		if (path != null)
			addCharacterHandler(handlers, "link", path);
		path = (String)fieldPaths.get("description");
		if (path != null)
			addCharacterHandler(handlers, "description", path);
		path = (String)fieldPaths.get("content");
		if (path != null)
			addCharacterHandler(handlers, "content", path);
		path = (String)fieldPaths.get("pubdate");
		if (path != null)
			addCharacterHandler(handlers, "pubdate", path);
		path = (String)fieldPaths.get("updated");
		if (path != null)
			addCharacterHandler(handlers, "updated", path);
		path = (String)fieldPaths.get("encoded");
		if (path != null)
			addCharacterHandler(handlers, "encoded", path);
		
		path = (String)fieldPaths.get("ITEM");
		if (path != null)
		{
			ItemEndHandler handler = new ItemEndHandler(this, c.TAG, path);
			handlers.add(handler);
		}
		
		spec.addHandlers(handlers);
		
		// checkMediaSpec takes priority: when it is set, only group handlers are added. Otherwise
		// checkGroup adds thumbnail handlers. Since checkMediaSpec is false in that branch, the
		// group thumbnail handler is always included there.
		if (checkMediaSpec)
		{
			spec.addGroupHandlers(handlers);
		}
		else if (checkGroup)
		{
			spec.addThumbnailHandlers(handlers, !checkMediaSpec);
		}
	}
	
	public static void addCharacterHandler(ArrayList handlers, String fieldName, String path)
	{
		TextHandler handler = new TextHandler(c.CHARACTER, path, new String[0], fieldName);
		handlers.add(handler);
	}
}
