/*
 * Declares three fixed constants; no behaviour is attached to them here.
 */
package com.mivorio.dev6997.app141207;

enum ClickAction
{
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
