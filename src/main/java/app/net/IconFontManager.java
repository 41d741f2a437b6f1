/*
 * Loads one icon typeface from the app assets and applies it to TextViews through a static
 * instance; init must run before getInstance, which otherwise logs and returns null.
 */
package app.net;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.widget.TextView;

public class IconFontManager {
    public Typeface iconTypeface;
    public static IconFontManager instance;

    public IconFontManager(Context context) {
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
    }

    public static void init(Context context)
    {
        // Each call replaces the instance and loads the font again.
        instance = new IconFontManager(context);
    }

    public Typeface getTypeface()
    {
        return iconTypeface;
    }

    public static IconFontManager getInstance()
    {
        if (instance == null)
            Log.d("writechs", "WebFont isn't instance()!!!");

        return instance;
    }

    public void setIconText(TextView textView, String iconText)
    {
        textView.setText(iconText);
        textView.setTypeface(iconTypeface);
    }

    public void applyTypeface(TextView textView)
    {
        textView.setTypeface(iconTypeface);
    }
}
