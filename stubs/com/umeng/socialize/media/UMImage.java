/* Stand-in for the Umeng share SDK (com.umeng.socialize, served by no registry): an image to share. */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {
    private final Context context;
    private Bitmap bitmap;
    private int resId;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }

    /** The image itself, decoded from its resource when it was given as one. */
    public Bitmap asBitmap() {
        if (bitmap == null && resId != 0) bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        return bitmap;
    }
}
