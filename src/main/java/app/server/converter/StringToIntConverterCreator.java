/*
 * Rebuilds a StringToIntConverter from a safe-parcel. After the header gives the object's end,
 * tagged fields are read: an int from field 1 and, from field 2, a typed list whose elements are
 * each decoded by the Entry CREATOR. Other fields are skipped.
 */
package app.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.converter.StringToIntConverter;

import java.util.ArrayList;

public class StringToIntConverterCreator implements Parcelable.Creator<StringToIntConverter>
{
  public static final int versionCode = 0;

  @Override
  public StringToIntConverter createFromParcel(Parcel in) {
    int i = SafeParcelReader.validateObjectHeader(in);
    // Stays null when field 2 is absent and is passed to the constructor as is.
    ArrayList list = null;
    int code = 0;

    while (in.dataPosition() < i) {
      int type = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(type);
      switch (field) {
        case 1:
          code = SafeParcelReader.readInt(in, type);
          break;
        case 2:
          list = SafeParcelReader.createTypedList(in, type, StringToIntConverter.Entry.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, type);
      }
    }
    SafeParcelReader.ensureAtEnd(in, i);
    return new StringToIntConverter(code, list);
  }

  @Override
  public StringToIntConverter[] newArray(int size) {
    return new StringToIntConverter[size];
  }
}
