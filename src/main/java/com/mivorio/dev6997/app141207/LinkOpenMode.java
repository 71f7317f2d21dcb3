/*
 * Three link-handling modes, with ordinals in declaration order: SHOW_RSS_CONTENT is 0.
 */
package com.mivorio.dev6997.app141207;

enum LinkOpenMode {
  SHOW_RSS_CONTENT,
  OPEN_LINK_IN_APP,
  OPEN_LINK_IN_BROWSER;
}
