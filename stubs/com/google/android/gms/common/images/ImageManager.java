/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.images;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Only the listener type exists here, while Play services' ImageManager also loads images through
 * create and loadImage.
 */
public final class ImageManager {
    public interface OnImageLoadedListener {
        void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
    }
}
