/*
 * Rebuilds one StringToIntConverter.Entry, the element type of the list read in
 * StringToIntConverterCreator, from a safe-parcel. Fields 1 and 3 are ints and field 2 is a
 * string, read until the end the object header gives.
 */
package app.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.converter.StringToIntConverter;

public class StringToIntConverterEntryCreator implements Parcelable.Creator<StringToIntConverter.Entry>
{
  public static final int versionCode = 0;

  @Override
  public StringToIntConverter.Entry createFromParcel(Parcel in) {
    int i = SafeParcelReader.validateObjectHeader(in);
    String str = null;
    int code = 0;
    int num = 0;

    while (in.dataPosition() < i) {
      int type = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(type);
      // Matching is by field id, not position, so the order of fields in the parcel does not
      // matter.
      switch (field) {
        case 1:
          code = SafeParcelReader.readInt(in, type);
          break;
        case 2:
          str = SafeParcelReader.createString(in, type);
          break;
        case 3:
          num = SafeParcelReader.readInt(in, type);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, type);
      }
    }
    // Fails unless reading ended exactly at the declared end.
    SafeParcelReader.ensureAtEnd(in, i);
    return new StringToIntConverter.Entry(code, str, num);
  }

  @Override
  public StringToIntConverter.Entry[] newArray(int size) {
    return new StringToIntConverter.Entry[size];
  }
}
