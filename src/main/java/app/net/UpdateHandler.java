/*
 * Turns AppUpdater message codes into UI work on the handler's thread: progress bar updates,
 * install, the update prompt, or toasts.
 */
package app.net;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.calnoto.writing.R;

public class UpdateHandler extends Handler {
    public UpdateHandler(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_PROGRESS reads the progress field written by DownloadThread; progressBar is set by
        // showDownloadDialog before that thread starts.
        switch (msg.what) {
            // 正在下载
            case AppUpdater.MSG_PROGRESS:
                // 设置进度条位置
                updater.progressBar.setProgress(updater.progress);
                break;
            case AppUpdater.MSG_DOWNLOAD_DONE:
                // 下载完成，点击安装
                updater.installApk();
                break;
            case AppUpdater.MSG_SHOW_UPDATE_DIALOG:
                updater.showUpdateDialog();
                break;
            case AppUpdater.MSG_NO_UPDATE:
                // Only a manual check reports that no update exists.
                if (updater.manualCheck)
                    Toast.makeText(updater.context, R.string.soft_update_no, Toast.LENGTH_LONG).show();
                break;
            case AppUpdater.MSG_NETWORK_ERROR:
                // Also posted for download I/O failures and unreadable version data.
                Toast.makeText(updater.context, R.string.network_error, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    public final AppUpdater updater;
}
