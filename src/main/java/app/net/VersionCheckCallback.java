/*
 * Handles the version-check response: parses it into the updater's versionInfo, compares versions
 * and posts show-update or no-update to the updater's handler; request errors post a network
 * error.
 */
package app.net;

import android.util.Log;

import com.ab.util.JsonUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.calnoto.writing.model.VersionInfo;

public class VersionCheckCallback extends StringCallback {

    public VersionCheckCallback(AppUpdater updater, int versionCode) {
        this.updater = updater;
        currentVersionCode = versionCode;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        updater.handler.sendEmptyMessage(AppUpdater.MSG_NETWORK_ERROR);
    }

    @Override
    public void onSuccess(Response<String> response) {
        String jsonString = response.body();
        // Assigned before the try, so a failed parse leaves versionInfo null.
        updater.versionInfo = JsonUtil.toObject(jsonString, VersionInfo.class);
        try {
            Log.i("writechs", "version info" + jsonString);
            if (null != updater.versionInfo) {
                Log.i("writechs","" + updater.versionInfo.getVersion());
                Log.i("writechs","" + updater.versionInfo.getName());
            } else {
                Log.i("writechs","version info is null");
            }
            // A null versionInfo throws here and is reported as a network error. Example: with 12
            // installed, server version 13 shows the prompt, while 12 or lower gives no update.
            if (updater.versionInfo.getVersion() > currentVersionCode) {
                // 有新版本
                updater.handler.sendEmptyMessage(AppUpdater.MSG_SHOW_UPDATE_DIALOG);
            } else {
                // 已经是最新版本了
                updater.handler.sendEmptyMessage(AppUpdater.MSG_NO_UPDATE);
            }
        } catch (Exception e) {
            // 版本信息无法读取
            updater.handler.sendEmptyMessage(AppUpdater.MSG_NETWORK_ERROR);
        }
    }

    public final AppUpdater updater;
    /**
     * Installed version code captured when the check started.
     */
    public final int currentVersionCode;
}
