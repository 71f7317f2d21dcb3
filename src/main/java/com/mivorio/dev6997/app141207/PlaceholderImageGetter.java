/*
 * An Html image getter that ignores every URL and returns the adapter's shared transparent
 * placeholder.
 */
package com.mivorio.dev6997.app141207;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
    PlaceholderImageGetter() {
    }

    @Override
    public final Drawable getDrawable(String url) {
        return RssEntryAdapter.placeholder;
    }
}
