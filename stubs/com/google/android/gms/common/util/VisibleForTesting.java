/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.util;

/** Marks a member that is visible only so that tests can reach it. */
public @interface VisibleForTesting {
}
