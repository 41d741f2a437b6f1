/* Stand-in for blankj AndroidUtilCode's ImageUtils (see com.blankj.utilcode.util.Utils). */
package com.blankj.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageUtils {
    /** Draws the view into a new bitmap of its size (at least 1x1). */
    public static Bitmap view2Bitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
