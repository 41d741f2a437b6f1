package app.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.platform.services.common.base.parcel.ParcelReader;

import com.google.android.gms.common.images.WebImage;

public class WebImageCreator implements Parcelable.Creator<WebImage> {

	public static final int VERSION = 0;

	@Override
	public WebImage createFromParcel(Parcel parcel) {
		// The returned value is the end position of this object in the parcel. Fields are read
		// until the read position reaches it.
		int parcelSize = ParcelReader.validateObjectHeader(parcel);
		int version = 0;

		Uri uri = null;
		int width = 0;
		int height = 0;

		while (parcel.dataPosition() < parcelSize) {
			int parcelHeader = ParcelReader.readHeader(parcel);
			int field = ParcelReader.getFieldId(parcelHeader);

			// Fields may come in any order. Unknown ids are skipped, and absent fields keep their
			// defaults: version 0, null URI, zero size.
			switch (field) {
				case 1:
					version = ParcelReader.readInt(parcel, parcelHeader);
					break;

				case 2:
					uri = ParcelReader.createParcelable(parcel, parcelHeader, Uri.CREATOR);
					break;

				case 3:
					width = ParcelReader.readInt(parcel, parcelHeader);
					break;

				case 4:
					height = ParcelReader.readInt(parcel, parcelHeader);
					break;

				default:
					ParcelReader.skipUnknownField(parcel, parcelHeader);
					break;
			}
		}

		ParcelReader.ensureAtEnd(parcel, parcelSize);
		return new WebImage(version, uri, width, height);
	}

	@Override
	public WebImage[] newArray(int length) {
		return new WebImage[length];
	}
}
