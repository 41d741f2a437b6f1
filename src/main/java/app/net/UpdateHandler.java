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
        switch (msg.what) {
            // 正在下载
            case AppUpdater.MSG_PROGRESS:
                // 设置进度条位置
                AppUpdater.getProgressBar(updater).setProgress(AppUpdater.getProgress(updater));
                break;
            case AppUpdater.MSG_DOWNLOAD_DONE:
                // 下载完成，点击安装
                AppUpdater.installApkFor(updater);
                break;
            case AppUpdater.MSG_SHOW_UPDATE_DIALOG:
                AppUpdater.showUpdateDialogFor(updater);
                break;
            case AppUpdater.MSG_NO_UPDATE:
                if (AppUpdater.isManualCheck(updater))
                    Toast.makeText(AppUpdater.getContext(updater), R.string.soft_update_no, Toast.LENGTH_LONG).show();
                break;
            case AppUpdater.MSG_NETWORK_ERROR:
                Toast.makeText(AppUpdater.getContext(updater), R.string.network_error, Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    public final AppUpdater updater;
}
