/*
 * Loads a character's stroke data, using the local character table as a cache. fetchChar chooses
 * between a full download through CharNetCallback and an update-time check through
 * WelveVanCallback. Both paths end in deliverCached, which decodes the stored string, wraps it in
 * StrokeData, offers it to cacheStroke and hands it to the caller's CharDataCallback.
 */
package app.welvevan;

import android.content.Context;

import app.dao.LocalCharInfoDao;
import app.net.CryptoUtil;
import app.net.NetService;

import com.ab.util.AbStrUtil;
import com.calnoto.writing.model.LocalCharInfo;

public class NetWelveVan extends WelveVan {

    public final LocalCharInfoDao charDao;

    public NetService remote = NetService.getInstance();

    public Context context;

    public NetWelveVan(Context context) {
        super();
        this.context = context;
        this.charDao = new LocalCharInfoDao(context);
    }

    @Override
    public void fetchChar(char code, CharDataCallback callback) {
        charDao.startReadableDatabase();
        LocalCharInfo info = charDao.queryOne(code);
        charDao.closeDatabase();
        // A missing row or an empty data string means nothing usable is stored, so the full data
        // is downloaded.
        if (info == null || AbStrUtil.isEmpty(info.getData())) {
            fetchFromNet(code, callback);
        } else {
            // Only the update time is requested here. WelveVanCallback decides between the local
            // and the remote data.
            remote.getStrokeUpdateTime(code, new WelveVanCallback(this, info, code, callback));
        }
    }

    protected LocalCharInfoDao getCharDao() {
        return charDao;
    }

    public void fetchFromNet(char code, CharDataCallback callback) {
        remote.getCharData(code, new CharNetCallback(this, code, callback));
    }

    void deliverCached(char aCode, String data, CharDataCallback callback) {
        parseAndDeliver(aCode, data, callback);
    }

    private void parseAndDeliver(char aCode, String data, CharDataCallback callback) {
        // The stored string is turned into the raw byte array that StrokeData parses.
        byte[] byteArray = CryptoUtil.decodeXorBase64(data);
        StrokeData strokeData = new StrokeData(byteArray);

        // put to cache
        cacheStroke(aCode, strokeData);

        // This needs a non-null callback; CharNetCallback checks for null before calling in.
        callback.onSuccess(strokeData);
    }
    
}
