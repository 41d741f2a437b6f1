/*
 * Rebuilds a WebImage from a SafeParcel. It reads the fields by id until the object's end offset
 * and leaves any absent field at 0 or null.
 */
package app.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.images.WebImage;

public class WebImageCreator implements Parcelable.Creator<WebImage> {

	public static final int VERSION = 0;

	@Override
	public WebImage createFromParcel(Parcel parcel) {
		int parcelSize = SafeParcelReader.validateObjectHeader(parcel);
		int version = 0;

		Uri uri = null;
		int width = 0;
		int height = 0;

		// Fields may come in any order; ids 1 to 4 are version, uri, width and height.
		while (parcel.dataPosition() < parcelSize) {
			int parcelHeader = SafeParcelReader.readHeader(parcel);
			int field = SafeParcelReader.getFieldId(parcelHeader);

			switch (field) {
				case 1:
					version = SafeParcelReader.readInt(parcel, parcelHeader);
					break;

				case 2:
					uri = SafeParcelReader.createParcelable(parcel, parcelHeader, Uri.CREATOR);
					break;

				case 3:
					width = SafeParcelReader.readInt(parcel, parcelHeader);
					break;

				case 4:
					height = SafeParcelReader.readInt(parcel, parcelHeader);
					break;

				default:
					// Unknown ids are skipped by their encoded size, so newer writers' fields do
					// not break reading.
					SafeParcelReader.skipUnknownField(parcel, parcelHeader);
					break;
			}
		}

		// Checks that reading stopped exactly at the declared end of the object.
		SafeParcelReader.ensureAtEnd(parcel, parcelSize);
		return new WebImage(version, uri, width, height);
	}

	@Override
	public WebImage[] newArray(int length) {
		return new WebImage[length];
	}
}
