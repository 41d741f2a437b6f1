/* Stand-in for OkGo's BitmapCallback (see com.lzy.okgo.OkGo). */
package com.lzy.okgo.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapCallback extends AbsCallback<Bitmap> {
    @Override
    public Bitmap convertResponse(okhttp3.Response response) throws Throwable {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
