/*
 * Sets up one ad platform and exposes it statically, and shares text or an image through the
 * system chooser. init must run before anything else: it creates the instance and a GdtAdProvider
 * and initialises the provider with the context, and until then getInstance and getProvider return
 * null. The sharing methods build ACTION_SEND intents, and shareImage first writes the picture to
 * a cache file and hands it out by content URI.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jph.takephoto.uitl.TUriParse;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holds the app's ad platform (GdtAdProvider) and its sharing.
 */
public class AdManager {
    /**
     * Both statics are replaced by each init call.
     */
    public static AdManager instance;
    public static AdProvider provider;
    /**
     * Dev mode puts ads in fixed containers and hides sharing; a release runs without it.
     */
    public boolean devMode = false;

    public static void init(Context context) {
        instance = new AdManager();
        provider = new GdtAdProvider();
        provider.init(context);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public static AdProvider getProvider() {
        return provider;
    }

    public boolean isDevMode() {
        return devMode;
    }

    /**
     * Offers the title and description to the apps that take text.
     */
    public void shareWeb(Activity activity, String title, String description, int iconRes) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text extra repeats the title on its first line, so a target that ignores the subject
        // still shows it; "Poem" and "Learn it" become "Poem\nLearn it".
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Offers the picture, saved as a PNG in the cache, to the apps that take images.
     */
    public void shareImage(Activity activity, UMImage image) {
        // The same path is used every time, so each share overwrites the previous picture; mkdirs
        // creates the share folder on first use.
        File file = new File(activity.getCacheDir(), "share/share.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            image.asBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the file cannot be written, nothing is offered to other apps.
            return;
        }
        Uri uri = TUriParse.getUriForFile(activity, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the content URI without needing storage
        // permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public void share(Activity activity, UMImage image) {
        shareImage(activity, image);
    }
}
