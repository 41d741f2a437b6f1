/*
 * Stand-in for the GDT splash ad (see com.qq.e.comm.util.AdError): shows a plain placeholder in the
 * container, ticks down once a second for three seconds, then dismisses. Tapping the skip view
 * dismisses at once.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {
    public static final long DURATION = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;
    private boolean dismissed;

    /**
     * Ignores appId, posId and fetchDelay and never reports onNoAD or onADClicked; the GDT splash
     * fetches an ad within fetchDelay milliseconds and reports onNoAD when none arrives.
     */
    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        this.listener = listener;
        View placeholder = new View(activity);
        placeholder.setBackgroundColor(Color.rgb(0x30, 0x60, 0x90));
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADExposure();
            }
        });
        for (long left = DURATION; left > 0; left -= 1000) {
            final long millis = left;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!dismissed) listener.onADTick(millis);
                }
            }, DURATION - left);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DURATION);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
