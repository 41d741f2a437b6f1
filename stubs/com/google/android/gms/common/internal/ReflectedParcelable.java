/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.internal;

import android.os.Parcelable;

/** A Parcelable whose class is found by reflection when it is read. */
public interface ReflectedParcelable extends Parcelable {
}
