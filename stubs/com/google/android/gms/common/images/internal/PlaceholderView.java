/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the first-commit copies call. */
package com.google.android.gms.common.images.internal;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** An ImageView that remembers what it was loaded with. */
public class PlaceholderView extends ImageView {
    private Uri loadedUri;
    private int loadedNoDataPlaceholderResId;

    public PlaceholderView(Context context) {
        super(context);
    }

    public Uri getLoadedUri() {
        return loadedUri;
    }

    public void setLoadedUri(Uri uri) {
        loadedUri = uri;
    }

    public int getLoadedNoDataPlaceholderResId() {
        return loadedNoDataPlaceholderResId;
    }

    public void setLoadedNoDataPlaceholderResId(int resId) {
        loadedNoDataPlaceholderResId = resId;
    }
}
