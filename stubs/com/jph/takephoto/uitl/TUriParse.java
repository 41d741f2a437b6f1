/* Stand-in for the TakePhoto library (see com.jph.takephoto.app.TakePhotoImpl): FileProvider URIs. */
package com.jph.takephoto.uitl;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class TUriParse {
    /** A content URI of the app's FileProvider ("<package>.fileprovider"). */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
