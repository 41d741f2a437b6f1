/*
 * Rebuilds a ConverterWrapper from a safe-parcel by reading tagged fields up to the end recorded
 * in the object header. Field 1 is an int, field 2 is a nested StringToIntConverter decoded with
 * that class's CREATOR, and unknown fields are skipped.
 */
package app.server.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.converter.ConverterWrapper;
import com.google.android.gms.common.server.converter.StringToIntConverter;

public class ConverterWrapperCreator implements Parcelable.Creator<ConverterWrapper>
{
  public static final int versionCode = 0;

  @Override
  public ConverterWrapper createFromParcel(Parcel in) {
    int i = SafeParcelReader.validateObjectHeader(in);
    StringToIntConverter converter = null;
    int code = 0;

    while (in.dataPosition() < i) {
      int type = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(type);
      switch (field) {
        case 1:
          code = SafeParcelReader.readInt(in, type);
          break;
        case 2:
          // If field 2 never appears, the wrapper is built with a null converter.
          converter = SafeParcelReader.createParcelable(in, type, StringToIntConverter.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, type);
      }
    }
    // Fails unless reading stopped exactly at the declared end.
    SafeParcelReader.ensureAtEnd(in, i);
    return new ConverterWrapper(code, converter);
  }

  @Override
  public ConverterWrapper[] newArray(int size) {
    return new ConverterWrapper[size];
  }
}
