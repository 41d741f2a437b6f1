/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.images.internal;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** An ImageView that remembers the placeholder it was loaded with. */
public class PlaceholderView extends ImageView {
    private int loadedNoDataPlaceholderResId;

    public PlaceholderView(Context context) {
        super(context);
    }

    /** Nothing here reads the uri back. */
    public void setLoadedUri(Uri uri) {
    }

    public int getLoadedNoDataPlaceholderResId() {
        return loadedNoDataPlaceholderResId;
    }

    public void setLoadedNoDataPlaceholderResId(int resId) {
        loadedNoDataPlaceholderResId = resId;
    }
}
