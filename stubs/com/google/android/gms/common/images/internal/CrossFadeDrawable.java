/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.images.internal;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/** Fades from one drawable to another; a missing one is transparent. */
public final class CrossFadeDrawable extends TransitionDrawable {
    public CrossFadeDrawable(Drawable from, Drawable to) {
        super(new Drawable[]{from != null ? from : new ColorDrawable(0), to != null ? to : new ColorDrawable(0)});
        setCrossFadeEnabled(true);
    }

    public Drawable getEndDrawable() {
        return getDrawable(1);
    }
}
