/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel. The object header gives the position where
 * the object ends, and tagged fields are read until that position. Fields 1 to 3 are kept and any
 * others are skipped.
 */
package app.server;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

public class FavaDiagnosticsEntityCreator implements Parcelable.Creator<FavaDiagnosticsEntity>
{
  public static final int versionCode = 0;

  @Override
  public FavaDiagnosticsEntity createFromParcel(Parcel in) {
    int i = SafeParcelReader.validateObjectHeader(in);
    String str = null;
    int num = 0;
    int code = 0;

    // Fields may arrive in any order, and any that are absent keep their defaults of zero or null.
    while (in.dataPosition() < i) {
      int type = SafeParcelReader.readHeader(in);
      int field = SafeParcelReader.getFieldId(type);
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
    // Fails unless reading stopped exactly at the end the header gave.
    SafeParcelReader.ensureAtEnd(in, i);
    return new FavaDiagnosticsEntity(code, str, num);
  }

  @Override
  public FavaDiagnosticsEntity[] newArray(int size) {
    return new FavaDiagnosticsEntity[size];
  }
}
