/*
 * Process-wide entry point for loading character stroke data. init installs a NetWelveVan as the
 * static instance, and getInstance returns it, or null until init has run. loadChar forwards to
 * the subclass's fetchChar, which reports through CharDataCallback. strokeMap holds StrokeData per
 * character, and clearAll empties each entry's width cache before clearing the map.
 */
package app.welvevan;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class WelveVan {

    public final static int FLAG_DEFAULT = 0;

    public Map<Character, StrokeData> strokeMap = new HashMap<Character, StrokeData>();

    public static WelveVan instance;

    public static void init(Context context) {
        instance =  new NetWelveVan(context);
    }

    public static WelveVan getInstance() {
        return instance;
    }

    public void clearAll() {
        Set<Character> keys = strokeMap.keySet();
        Iterator<Character> it = keys.iterator();
        while (it.hasNext()) {
            Character key = it.next();
            StrokeData strokeData = strokeMap.get(key);
            strokeData.clearCache();
        }
        strokeMap.clear();
    }

    public void loadChar(char code, CharDataCallback callback) {
        fetchChar(code, callback);
    }

    public void cacheStroke(char code, StrokeData strokeData) {}

    public abstract void fetchChar(char code, CharDataCallback callback);

}
