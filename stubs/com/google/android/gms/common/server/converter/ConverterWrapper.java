/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.server.converter.ConverterWrapperCreator;

/** Carries a field converter in a parcel. */
public final class ConverterWrapper extends AbstractSafeParcelable {
    public static final ConverterWrapperCreator CREATOR = new ConverterWrapperCreator();
    public final int versionCode;
    public final StringToIntConverter converter;

    public ConverterWrapper(int versionCode, StringToIntConverter converter) {
        this.versionCode = versionCode;
        this.converter = converter;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, converter, flags);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
