/*
 * Asks the package manager for this app's own package with meta-data and returns one manifest
 * string, or a fixed default.
 */
package c.writing.app.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the distribution channel from the UMENG_CHANNEL meta-data of the manifest.
 */
public class ChannelReader {
    public final Context context;

    public ChannelReader(Context context) {
        this.context = context;
    }

    /**
     * "unknown" when the manifest names no channel.
     */
    public String getChannel() {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing bundle and a missing or non-string key both fall through to the default.
            if (appInfo.metaData != null && appInfo.metaData.getString("UMENG_CHANNEL") != null) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only a failed package lookup is caught; its trace is printed and the default is
            // returned.
            e.printStackTrace();
        }
        return "unknown";
    }
}
