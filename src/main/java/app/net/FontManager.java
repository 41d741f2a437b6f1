/*
 * Holds one shared Typeface loaded from an asset and applies it to TextViews. init must run before
 * getInstance. Otherwise getInstance only logs a debug message and returns null, and callers fail
 * when they use it. Each init call replaces the shared instance with a freshly loaded typeface.
 */
package app.net;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

public class FontManager {
    public static FontManager instance;
    public Typeface typeface;

    public FontManager(Context context) {
        typeface = Typeface.createFromAsset(context.getAssets(), "ktgbk.mp3");
    }

    public static void init(Context context) {
        instance = new FontManager(context);
    }

    public static FontManager getInstance() {
        if (instance == null) {
            Log.d("writechs", "WebFont isn't instance()!!!");
        }

        return instance;
    }

    public void setTextWithFont(TextView textView, String text) {
        textView.setText(text);
        textView.setTypeface(typeface);
    }

    public void applyFont(TextView textView) {
        textView.setTypeface(typeface);
    }
}
