/*
 * Binds rows of an RSS entry cursor to list rows. Each row gets an HTML-rendered title, a summary,
 * a publication date shown as a relative age or a full date, and optionally a thumbnail. newView
 * inflates the row and caches its child views in a tagged holder, which bindView reads back;
 * bindView also records each row's entry id in that holder. Thumbnails come from a static cache of
 * soft references keyed by the entry's content URI, and on a miss a ThumbnailLoader is started for
 * the row. onContentChanged uses the recorded ids to keep the top visible entry in place after the
 * cursor refreshes.
 */
package com.mivorio.dev6997.app141207;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
    /**
     * Shared transparent drawable that PlaceholderImageGetter hands back for every image in HTML
     * titles.
     */
    static ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Thumbnail cache shared by all adapters and keyed by an entry URI string. Soft references let
     * the bitmaps be reclaimed under memory pressure, and bindView prunes cleared entries. 15 is
     * only the initial capacity.
     */
    final static ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<>(15);
    /**
     * Used when rendering titles, so embedded images get the placeholder instead of being fetched.
     */
    static Html.ImageGetter imageGetter = new PlaceholderImageGetter();
    private int contentColumn;
    Context context;
    private int dateViewId;
    private int descriptionViewId;
    private int idColumn;
    private final LayoutInflater inflater;
    private int layoutRes;
    private int linkColumn;
    private ListView listView;
    private int pubDateColumn;
    /**
     * Only the media constructor turns this on. It gates both the thumbnail lookup in newView and
     * the image work in bindView.
     */
    private boolean showThumbs = false;
    private int summaryColumn;
    private int thumbColumn;
    private int thumbViewId;
    private int titleColumn;
    /**
     * True when a header row sits above the entries, so list positions run one ahead of cursor
     * positions.
     */
    private boolean hasHeaderRow = false;
    private int titleViewId;

    /**
     * Null bitmaps are ignored, so the cache never holds an empty reference; an existing key is
     * replaced.
     */
    static void addBitmapToCache(String key, Bitmap bitmap) {
        if (bitmap != null) {
            bitmapCache.put(key, new SoftReference<>(bitmap));
        }
    }

    /**
     * Builds the text-only variant with the plain row layout and no thumbnail view id. Column
     * indexes are resolved once here, so the cursor must contain every named column or
     * getColumnIndexOrThrow throws. The true argument asks CursorAdapter to requery on content
     * changes.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, boolean hasHeaderRow) {
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.rss_entry_row;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.listView = listView;
        this.hasHeaderRow = hasHeaderRow;
    }

    /**
     * The byte argument is never read and only selects this overload. It uses the media row
     * layout, looks up the thumbnail view and enables thumbnails.
     */
    public RssEntryAdapter(Context context, Cursor cursor, ListView listView, boolean hasHeaderRow, byte unused) {
        super(context, cursor, true);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.rss_media_entry_row;
        this.idColumn = cursor.getColumnIndexOrThrow("_id");
        this.titleColumn = cursor.getColumnIndexOrThrow("title");
        this.summaryColumn = cursor.getColumnIndexOrThrow("summary");
        this.linkColumn = cursor.getColumnIndexOrThrow("link");
        this.contentColumn = cursor.getColumnIndexOrThrow("content");
        this.pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        this.thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        this.titleViewId = R.id.entry_title;
        this.descriptionViewId = R.id.entry_description;
        this.dateViewId = R.id.entry_date;
        this.thumbViewId = R.id.thumbnail;
        this.showThumbs = true;
        this.listView = listView;
        this.hasHeaderRow = hasHeaderRow;
    }

    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates without attaching to the parent, then stores the child views in a holder tag so
        // bindView avoids repeated findViewById calls.
        View convertView = this.inflater.inflate(this.layoutRes, parent, false);
        if (convertView != null) {
            EntryViewHolder holder = new EntryViewHolder();
            holder.titleView = (TextView) convertView.findViewById(this.titleViewId);
            holder.descriptionView = (TextView) convertView.findViewById(this.descriptionViewId);
            holder.dateView = (TextView) convertView.findViewById(this.dateViewId);
            if (this.showThumbs) {
                holder.thumbView = (ImageView) convertView.findViewById(this.thumbViewId);
            } else {
                holder.thumbView = null;
            }
            convertView.setTag(holder);
        }
        return convertView;
    }

    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {
            EntryViewHolder holder = (EntryViewHolder) view.getTag();
            // A row with no holder tag is left unbound.
            if (holder != null) {
                // Stored so onContentChanged can later tell which entry a visible row shows.
                holder.entryId = cursor.getInt(this.idColumn);
                if (this.showThumbs && holder.thumbView != null) {
                    // Drops any loader tagged on this recycled row by an earlier binding before a
                    // new image is chosen.
                    holder.thumbView.setTag(null);
                    try {
                        // The cache key is the entries URI with this row's id appended, the same
                        // URI the loader is given.
                        Uri iconUri = ContentUris.withAppendedId(RssEntryContract.ENTRIES_URI, cursor.getInt(this.idColumn));
                        Bitmap bitmap = null;
                        if (iconUri != null) {
                            String iconKey = iconUri.toString();
                            SoftReference<Bitmap> value = bitmapCache.get(iconKey);
                            if (value != null) {
                                bitmap = value.get();
                                // The garbage collector cleared this soft reference, so the stale
                                // entry is removed and the row falls through to a reload.
                                if (bitmap == null) {
                                    bitmapCache.remove(iconKey);
                                }
                            }
                            if (bitmap != null) {
                                holder.thumbView.setImageBitmap(bitmap);
                                holder.thumbView.setTag(null);
                            } else {
                                String thumbPath = cursor.getString(this.thumbColumn);
                                // With no stored thumbnail path there is nothing to load, so the
                                // bundled default feed icon is shown.
                                if (thumbPath == null || thumbPath.equals("")) {
                                    holder.thumbView.setImageResource(R.drawable.rss_feed_default);
                                } else {
                                    // Blanks the recycled image while the loader runs and tags the
                                    // view with the new loader.
                                    holder.thumbView.setImageBitmap(null);
                                    ThumbnailLoader thumbnailLoader = new ThumbnailLoader(this, holder.thumbView);
                                    holder.thumbView.setTag(thumbnailLoader);
                                    thumbnailLoader.execute(iconUri);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs even if the thumbnail step failed, because its exceptions are caught above.
                // Titles may hold HTML markup, rendered through fromHtml with images replaced by
                // the placeholder. A null title clears the field.
                if (holder.titleView != null) {
                    String entryTitle = cursor.getString(this.titleColumn);
                    if (entryTitle != null) {
                        holder.titleView.setText(Html.fromHtml(entryTitle, imageGetter, null));
                    } else {
                        holder.titleView.setText("");
                    }
                }
                if (holder.descriptionView != null) {
                    String summary = cursor.getString(this.summaryColumn);
                    if (summary != null) {
                        // A summary identical to the title, or an empty one, would only repeat or
                        // show nothing, so the view is hidden.
                        if (summary.equals(cursor.getString(this.titleColumn)) || summary.equals("")) {
                            holder.descriptionView.setVisibility(View.GONE);
                        } else {
                            // Leading whitespace is stripped. The view is made visible again
                            // because an earlier binding may have hidden this recycled row.
                            holder.descriptionView.setText(summary.replaceAll("^\\s+", ""));
                            if (holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }
                if (holder.dateView != null) {
                    String timeStamp = cursor.getString(this.pubDateColumn);
                    // A missing date blanks the field. Each return in this block ends bindView,
                    // which is its last step anyway.
                    if (timeStamp == null || timeStamp.equals("")) {
                        holder.dateView.setText("");
                        return;
                    }
                    // A null result means the stored string could not be parsed, and the field is
                    // blanked below.
                    Date publishDate = DateFormatter.parseDate(timeStamp);
                    Date now = new Date();
                    if (publishDate != null) {
                        // Recent entries show a relative age, older ones the full date and time
                        String dateText = null;
                        if (this.context != null) {
                            // Age in milliseconds. Example: 90,000 ms is at least a minute
                            // (60,000) and under an hour (3,600,000), so minutes = 90,000 / 60,000
                            // = 1 and the minutes_ago plural is used with 1.
                            long age = now.getTime() - publishDate.getTime();
                            if (age >= 0L) {
                                if (age < 60000L) {
                                    // Seconds are truncated, so 59,999 ms shows 59.
                                    long seconds = age / 1000L;
                                    dateText = this.context.getResources().getQuantityString(R.plurals.seconds_ago, (int) seconds, Long.valueOf(seconds));
                                } else if (age < 3600000L) {
                                    long minutes = age / 60000L;
                                    if (minutes >= 0L) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.minutes_ago, (int) minutes, Long.valueOf(minutes));
                                    }
                                } else if (age < 86400000L) {
                                    long hours = age / 3600000L;
                                    if (hours >= 0L) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, Long.valueOf(hours));
                                    }
                                } else if (age < 259200000L) {
                                    // From one day (86,400,000 ms) up to three days (259,200,000
                                    // ms), the day count is followed by the short time. For
                                    // example, 100,000,000 ms gives 1 day.
                                    long days = age / 86400000L;
                                    if (days >= 0L) {
                                        dateText = this.context.getResources().getQuantityString(R.plurals.days_ago, (int) days, Long.valueOf(days)) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(publishDate);
                                    }
                                }
                            }
                        }
                        if (dateText == null) {
                            // Used for a null context, future dates, and ages of 3 days or more.
                            dateText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(publishDate) + " - " + DateFormat.getTimeInstance(DateFormat.SHORT).format(publishDate);
                        }
                        holder.dateView.setText(dateText);
                        return;
                    } else {
                        holder.dateView.setText("");
                        return;
                    }
                }
            }
        }
    }

    // Keeps the first visible entry in place after the data has changed
    protected final void onContentChanged() {
        // -1 means no top entry was captured. The id of the top row is read before the cursor
        // refreshes.
        long entryId = -1;
        int idx = 0;
        if (listView != null) {
            idx = listView.getFirstVisiblePosition();
            if (this.hasHeaderRow) {
                // Converts the list position to a cursor position by skipping the header. When the
                // header itself is at the top, idx becomes -1 and nothing is captured.
                idx--;
            }
            if (idx >= 0) {
                View view = listView.getChildAt(0);
                if (view != null) {
                    EntryViewHolder holder = (EntryViewHolder) view.getTag();
                    if (holder != null) {
                        entryId = holder.entryId;
                    }
                }
            }
        }
        // Lets CursorAdapter refresh the data, so the scan below runs against the refreshed
        // cursor.
        super.onContentChanged();
        if (entryId != -1 && listView != null) {
            Cursor dataCursor = getCursor();
            // Walks the cursor from the first row to find where the remembered entry now sits.
            if (dataCursor != null && !dataCursor.isClosed() && dataCursor.moveToFirst()) {
                int newIdx = 0;
                do {
                    if (dataCursor.getInt(this.idColumn) == entryId) {
                        if (newIdx != idx) {
                            // Shifts the first visible position by how far the entry moved and
                            // keeps the top child's pixel offset. Example: with a header, first
                            // visible 5 gives idx 4; if the entry is now at row 7, position = 7 -
                            // 4 + 5 = 8.
                            int position = (newIdx - idx) + listView.getFirstVisiblePosition();
                            View view = listView.getChildAt(0);
                            listView.setSelectionFromTop(position, view != null ? view.getTop() : 0);
                        }
                        // Stops at the first match; an entry that kept its position needs no
                        // scroll.
                        return;
                    }
                    newIdx++;
                } while (dataCursor.moveToNext());
            }
        }
    }
}
