package app.ad;

import android.content.Context;

/**
 * Holds the app's ad platform (GdtAdProvider) and its sharing.
 */
public class AdManager {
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
}
