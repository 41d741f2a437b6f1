/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.server;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.server.FavaDiagnosticsEntityCreator;

/** A named diagnostics counter. */
public final class FavaDiagnosticsEntity extends AbstractSafeParcelable {
    public static final FavaDiagnosticsEntityCreator CREATOR = new FavaDiagnosticsEntityCreator();
    public final int versionCode;
    public final String namespace;
    public final int typeNum;

    public FavaDiagnosticsEntity(int versionCode, String namespace, int typeNum) {
        this.versionCode = versionCode;
        this.namespace = namespace;
        this.typeNum = typeNum;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeString(parcel, 2, namespace);
        SafeParcelWriter.writeInt(parcel, 3, typeNum);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
