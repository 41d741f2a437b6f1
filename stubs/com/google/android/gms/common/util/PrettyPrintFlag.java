/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.util;

/** Whether server requests ask for compact replies; pretty printing is on unless disabled. */
public final class PrettyPrintFlag {
    public static boolean disabled = false;

    public static boolean isDisabled() {
        return disabled;
    }
}
