/*
 * A plain field holder with no logic. Whoever binds a row sets entryId each time the row is reused
 * for another entry.
 */
package com.mivorio.dev6997.app141207;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A feed row's views, kept in the row's tag, and the id of the entry it shows.
 */
final class EntryViewHolder
{
	TextView titleView;
	TextView descriptionView;
	TextView dateView;
	ImageView thumbView;
	int entryId;
}
