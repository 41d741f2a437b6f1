/* Stand-in for a GDT native express ad (see com.qq.e.comm.util.AdError): a plain coloured block. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x30, 0x60, 0x90));
        setMinimumHeight(80);
    }

    /**
     * Reports success at once and never onRenderFail, unlike the GDT view, which can fail to
     * render.
     */
    public void render() {
        listener.onRenderSuccess(this);
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }
}
