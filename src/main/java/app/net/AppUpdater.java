/*
 * Runs the in-app update flow. checkUpdate reads the installed version code and asks NetService
 * for version info. VersionCheckCallback stores versionInfo and posts a code to handler, and
 * UpdateHandler shows the prompt or a toast. Confirming shows a progress dialog and starts
 * DownloadThread, which streams the package to external storage and posts progress and completion
 * messages; installApk then checks the signature before launching the installer. The public fields
 * are shared by the worker thread, the handler and the listeners.
 */
package app.net;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import com.calnoto.writing.R;
import com.calnoto.writing.model.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

public class AppUpdater {
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_DOWNLOAD_DONE = 2;
    public static final int MSG_SHOW_UPDATE_DIALOG = 3;
    public static final int MSG_NO_UPDATE = 4;
    public static final int MSG_NETWORK_ERROR = 5;

    // 取消更新
    public boolean cancelled = false;
    /**
     * Read only when handling MSG_NO_UPDATE, so an automatic check that finds nothing new stays
     * silent.
     */
    public boolean manualCheck = false;// 是否是手动检查的更新
    // 下载保存路径
    public String downloadDir;
    /**
     * Filled by VersionCheckCallback.onSuccess and null if parsing fails; the download, install
     * and enqueue paths dereference it, so they need a successful check first.
     */
    public VersionInfo versionInfo;
    public Context context;// 上下文
    public ProgressBar progressBar;// 更新进度条
    /**
     * Dismissed at the end of DownloadThread.run on every path: finished, cancelled or failed.
     */
    public Dialog progressDialog;// 进度条对话框
    /**
     * UpdateHandler relies on Handler's no-argument constructor, so messages run on the looper of
     * the thread that constructs AppUpdater.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new UpdateHandler(this);

    /**
     * Worker that downloads versionInfo's URL into downloadDir and reports progress, completion or
     * failure through handler messages.
     */
    private class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断存储卡是否已挂载
                if (Environment.getExternalStorageState().equals("mounted")) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    // installApk rebuilds the file path from this field, so it depends on this
                    // thread having run.
                    downloadDir = sdpath + "download";
                    // Rejects names that leave the directory, such as ../x.apk; the resulting
                    // IOException is reported as a network error.
                    File apkFile = resolveApkFile(downloadDir, versionInfo.getName());
                    if (apkFile == null) {
                        throw new IOException("Invalid file name");
                    }
                    URL url = new URL(versionInfo.getUrl());
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // The content length is -1 when the server omits it; the length > 0 guard
                    // below then leaves progress unchanged.
                    int length = conn.getContentLength();
                    // 创建输入流
                    InputStream is = conn.getInputStream();

                    File file = new File(downloadDir);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        int numread = is.read(buf);
                        // Example: after 512000 of 1024000 bytes, progress becomes 0.5 * 100 = 50.
                        count += numread;
                        // 计算进度条位置
                        if (length > 0) progress = (int) (((float) count / length) * 100);
                        // 更新进度
                        handler.sendEmptyMessage(MSG_PROGRESS);
                        // read returns -1 at end of stream; the progress message above is sent
                        // first, then DOWNLOAD_DONE makes the handler call installApk.
                        if (numread <= 0) {
                            // 下载完成
                            handler.sendEmptyMessage(MSG_DOWNLOAD_DONE);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelled);// 点击取消就停止下载.
                    // Reached on completion or after a cancel, which is checked only after each
                    // written chunk; a cancelled download leaves a partial file and sends no
                    // DOWNLOAD_DONE.
                    fos.close();
                    is.close();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(MSG_NETWORK_ERROR);
            }
            // 取消下载对话框显示
            progressDialog.dismiss();
        }
    }

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Returns dir/name only if its canonical path lies inside the canonical dir, else null; a null
     * name also gives null. Example: with dir /sdcard/download, a.apk is accepted, while ../a.apk
     * resolves to /sdcard/a.apk and is rejected. The appended separator keeps /sdcard/downloads
     * from passing as inside /sdcard/download.
     */
    private static File resolveApkFile(String dir, String name) {
        if (name == null) {
            return null;
        }
        try {
            File file = new File(dir, name);
            String basePath = new File(dir == null ? "" : dir).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (file.getCanonicalPath().startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the archive's signature array equals the installed package's, element by
     * element and in the same order; an unreadable or unsigned archive gives false.
     */
    private boolean hasSameSignature(File apkFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 开始下载线程
     */
    private void startDownloadThread() {
        new DownloadThread().start();
    }

    /**
     * 安装APK文件
     */
    void installApk() {
        File apkfile = resolveApkFile(downloadDir, versionInfo.getName());
        // A missing file, or a signature that differs from the running app's, ends here with no
        // message to the user.
        if (apkfile == null || !apkfile.exists()) {
            return;
        }
        if (!hasSameSignature(apkfile)) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载对话框
     */
    void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_updating);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.soft_update_progress, null);
        // progressBar is assigned before the thread starts, so MSG_PROGRESS handling finds it set.
        progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(R.string.soft_update_cancel, new UpdateCancelListener(this));

        progressDialog = builder.create();
        progressDialog.show();
        // 下载文件
        startDownloadThread();
    }

    /**
     * 显示版本升级的对话框
     */
    void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.soft_update_title);
        builder.setMessage(versionInfo.getInfo());
        // 更新
        builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(this));
        // 稍后更新
        builder.setNegativeButton(R.string.soft_update_later, new DismissListener(this));
        Dialog noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * 检查软件更新
     */
    public void checkUpdate(boolean isManual) {
        manualCheck = isManual;
        int versionCode = getVersionCode(context);
        NetService.getInstance().checkVersion(new VersionCheckCallback(this, versionCode));
    }

    /**
     * 获取软件版本号
     */
    private int getVersionCode(Context context) {
        // Stays 0 if the package lookup fails, so any server version above 0 counts as newer.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Alternative download through the system DownloadManager into a public directory; its
     * completion does not pass through handler, so no signature check or install follows.
     */
    public void enqueueDownload(){
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        String downloadUrl = versionInfo.getUrl();
        Uri uri=Uri.parse(downloadUrl);
        DownloadManager.Request request=new DownloadManager.Request(uri);

        File publicDir = Environment.getExternalStoragePublicDirectory("esjd");
        // Same containment check as the thread's path; a name that leaves the directory returns
        // without enqueuing.
        if (resolveApkFile(publicDir.getPath(), versionInfo.getName()) == null) {
            return;
        }
        request.setDestinationInExternalPublicDir("esjd", versionInfo.getName());

        request.setTitle("e送就到");
        // The MIME type is guessed from the URL's extension and may be null when the extension is
        // unknown.
        request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);
    }

    /**
     * Percentage from 0 to 100, written by DownloadThread and read by UpdateHandler.
     */
    public int progress;
}
