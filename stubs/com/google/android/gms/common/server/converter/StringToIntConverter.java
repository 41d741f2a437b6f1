/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.server.converter;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.HashMap;

import app.server.converter.StringToIntConverterCreator;
import app.server.converter.StringToIntConverterEntryCreator;

/** Maps strings to ints, for JSON fields sent as names and kept as numbers. */
public final class StringToIntConverter extends AbstractSafeParcelable {
    public static final StringToIntConverterCreator CREATOR = new StringToIntConverterCreator();
    public final int versionCode;
    public final ArrayList<Entry> entries;
    private final HashMap<String, Integer> values = new HashMap<>();

    public StringToIntConverter(int versionCode, ArrayList<Entry> entries) {
        this.versionCode = versionCode;
        this.entries = entries;
        if (entries != null) {
            for (Entry entry : entries) values.put(entry.stringValue, entry.intValue);
        }
    }

    public Integer convert(String value) {
        return values.get(value);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, versionCode);
        SafeParcelWriter.writeTypedList(parcel, 2, entries);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final class Entry extends AbstractSafeParcelable {
        public static final StringToIntConverterEntryCreator CREATOR = new StringToIntConverterEntryCreator();
        public final int versionCode;
        public final String stringValue;
        public final int intValue;

        public Entry(int versionCode, String stringValue, int intValue) {
            this.versionCode = versionCode;
            this.stringValue = stringValue;
            this.intValue = intValue;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int start = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 1, versionCode);
            SafeParcelWriter.writeString(parcel, 2, stringValue);
            SafeParcelWriter.writeInt(parcel, 3, intValue);
            SafeParcelWriter.finishObjectHeader(parcel, start);
        }
    }
}
