/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.images.internal;

import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** Processed resource drawables by resource and flags. */
public final class ImageCache extends LruCache<ImageCache.CacheKey, Drawable> {
    public static final class CacheKey {
        public final int resId;
        public final int flags;

        public CacheKey(int resId, int flags) {
            this.resId = resId;
            this.flags = flags;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CacheKey && ((CacheKey) o).resId == resId && ((CacheKey) o).flags == flags;
        }

        @Override
        public int hashCode() {
            return 31 * resId + flags;
        }
    }

    public ImageCache() {
        super(10);
    }
}
