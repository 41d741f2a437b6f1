/*
 * Static helpers for the Android context. They open the store page, share the installed APK, keep
 * a search-type integer in private preferences, read asset text as a string, JSON object or typed
 * list, filter and de-duplicate characters, and play audio. Audio comes from a remote mp3, a
 * cached or extracted pinyin file, or an asset descriptor. Each player path hands its MediaPlayer
 * to a completion listener that releases it after playback. getSearchType and saveSearchType share
 * one preference file and key. loadJsonAsset and readAssetList both build on readAssetText.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;

import app.constants.AppConstants;

import com.ab.util.JsonUtil;
import com.jph.takephoto.uitl.TUriParse;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用程序工具类，提供各种工具方法
 */
public class AppUtils implements AppConstants {

    /**
     * 启动应用商店，以便用户下载或更新应用
     *
     * @param context 应用上下文
     * @return 始终返回1
     */
    public static int openMarket(Context context) {
        // Any failure, such as no app handling the market scheme, is printed and swallowed.
        try {
            // 构造URI，指向应用在应用商店的详情页面
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

            // 创建Intent对象，设置Action为查看，数据为上面构造的URI
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // 启动Activity
            context.startActivity(intent);
        } catch (Exception p) {
            p.printStackTrace();
        }

        // The result is 1 whether or not the store opened, so callers cannot detect failure from
        // it.
        return 1;
    }

    /**
     * 从共享首选项中获取搜索类型
     *
     * @param ctx 应用上下文
     * @return 搜索类型值，默认为0
     */
    public static int getSearchType(Context ctx) {
        // This reads the file and key that saveSearchType writes, and gives 0 until a value has
        // been saved.
        SharedPreferences sp = ctx.getSharedPreferences("search_mode", Context.MODE_PRIVATE);
        return sp.getInt("search_type", 0);
    }

    /**
     * 分享应用，通过发送意图分享应用的APK文件
     *
     * @param context 应用上下文
     */
    public static void shareApp(Context context) {
        // Only NameNotFoundException is caught here. Other exceptions, including those from
        // startActivity, reach the caller.
        try {
            // 获取应用信息
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // 获取APK文件
            File apkFile = new File(pi.applicationInfo.sourceDir);
            Uri uri;
            // 构造Intent
            Intent intent = new Intent();

            // 适配不同版本的系统，获取APK文件的URI
            if (Build.VERSION.SDK_INT < 24) {
                // Below API 24 a plain file Uri is shared directly.
                uri = Uri.fromFile(apkFile);
            } else {
                // From API 24 the APK is exposed as a content Uri, and the read-grant flag lets
                // the receiving app open it. setFlags replaces any flags already set.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                uri = TUriParse.getUriForFile(context, apkFile);
            }

            // 设置Intent的Action和Type
            intent.setAction("android.intent.action.SEND");
            // The wildcard MIME type lets any app that accepts SEND with a stream offer itself as
            // a target.
            intent.setType("*/*");

            // 添加附件
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            // 启动分享
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从assets目录加载JSON文件，并返回JSONObject
     *
     * @param context  应用上下文
     * @param filename JSON文件名
     * @return 加载的JSONObject，如果格式错误，返回null
     */
    public static JSONObject loadJsonAsset(Context context, String filename) {
        // Stays null if parsing fails. An unreadable asset also ends up as null, because
        // readAssetText then returns "" and parsing the empty string throws JSONException.
        JSONObject jsonObject = null;
        try {
            // 读取assets中的文本内容
            String content = readAssetText(context, filename);

            // 解析JSON内容
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 设置搜索类型并保存到共享首选项中
     *
     * @param context    应用上下文
     * @param searchType 搜索类型值
     */
    public static void saveSearchType(Context context, int searchType) {
        SharedPreferences sp = context.getSharedPreferences("search_mode", Context.MODE_PRIVATE);

        // 获取编辑器
        SharedPreferences.Editor editor = sp.edit();

        // 设置搜索类型值并提交
        editor.putInt("search_type", searchType);
        // apply writes to disk asynchronously, but a later getSearchType in this process already
        // sees the new value.
        editor.apply();
    }

    /**
     * 播放远程音频文件，通过百度HTTP服务获取音频数据
     *
     * @param spell 音频文件名，用于构造音频文件的URL
     */
    public static void playRemoteAudio(String spell) {
        // The spell text is appended to the URL unencoded, so it must already be valid in a path.
        String path = "http://bs.baidu.com/handian/" + spell + ".mp3";
        MediaPlayer player = new MediaPlayer();

        try {
            // 设置数据源并准备播放
            player.setDataSource(path);
            // prepare is synchronous and blocks the calling thread until the remote stream is
            // ready.
            player.prepare();

            // 开始播放
            player.start();

            // 设置播放完成后的监听器
            player.setOnCompletionListener(new ReleasePlayerOnCompletion(player));
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the player is released here. On success, ReleasePlayerOnCompletion
            // releases it when playback ends.
            player.release();
        }
    }

    /**
     * 过滤字符串，只保留汉字字符
     *
     * @param str 需要处理的字符串
     * @return 过滤后只包含汉字的新字符串
     */
    public static String keepChinese(String str) {
        // Keeps only chars in the range U+4E00 to U+9FA5, in their original order; for example
        // "a中b文1" becomes "中文". A null input throws.
        StringBuilder sb = new StringBuilder();

        // 遍历字符串中的每一个字符
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            // 检查字符是否为汉字
            if (ch >= '一' && ch <= '龥') {
                // 如果是汉字，则添加到新字符串中
                sb.append(ch);
            }
        }

        return sb.toString();
    }

    /**
     * 从assets目录读取文本文件并返回字符串
     *
     * @param context  应用上下文，用于获取assets管理器
     * @param filename 文本文件名
     * @return 读取的文本内容，如果IO异常，返回空字符串
     */
    public static String readAssetText(Context context, String filename) {
        // Lines are joined with no separator, so a file holding "ab" and "cd" on two lines yields
        // "abcd".
        BufferedReader reader = null;
        StringBuilder buf = new StringBuilder();

        // 获取assets管理器
        AssetManager assets = context.getAssets();
        try {
            // 打开指定文件并创建输入流
            InputStream in = assets.open(filename);

            // 将输入流转化为缓冲读取器
            reader = new BufferedReader(new InputStreamReader(in));
            String nextLine;

            // 逐行读取文本并拼接到缓冲区
            while ((nextLine = reader.readLine()) != null) {
                buf.append(nextLine);
            }
            reader.close();
        } catch (IOException e) {
            // 捕获并打印IO异常
            e.printStackTrace();
            // Partial content is discarded, so any IO error yields an empty string rather than a
            // truncated text.
            buf.delete(0, buf.length());
        }

        // 返回处理后的文本，去除首尾空白
        return buf.toString().trim();
    }

    /**
     * 去除字符串中重复的字符
     *
     * @param text 需要去重的字符串
     * @return 去除重复字符后的字符串
     */
    public static String dedupeChars(String text) {
        // Keeps the first occurrence of each char in input order; for example "abcab" gives "abc".
        // Each step scans the result so far, so time grows with length times distinct chars.
        String str = "";

        // 遍历输入字符串的每一个字符
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // 如果当前字符不在str中出现，则将其添加到str
            if (str.indexOf(c) == -1) {
                str += c;
            }
        }

        return str;
    }

    /**
     * 播放缓存文件夹中的拼音音频
     *
     * @param ctx  应用上下文
     * @param spell 音频拼音字符串
     */
    public static void playCachedAudio(Context ctx, String spell) {
        try {
            // A spell whose last char is not a digit gets tone 5 appended: "ma" becomes "ma5.mp3"
            // while "ma3" stays "ma3.mp3". An empty spell throws on charAt and is caught below.
            String noTone = spell;

            // 如果拼音字符串末尾没有声调数字，则补上5
            if (!Character.isDigit(spell.charAt(spell.length() - 1))) {
                noTone += "5";
            }

            noTone += ".mp3";
            String dir = ctx.getCacheDir().getPath();
            String path = dir + File.separator + noTone;
            // The cache directory is checked first, so each tone file is extracted at most once
            // while the cache keeps it.
            File file = new File(path); // 检查缓存文件夹中是否有对应的音频文件

            // 如果缓存文件夹中不存在音频文件，则从assets文件夹中解压并保存到缓存文件夹
            if (!file.exists()) {
                AssetManager mgr = ctx.getAssets();
                InputStream in = mgr.open("pydata");
                BufferedInputStream stream = new BufferedInputStream(in);

                // Extracts the single entry named noTone from the "pydata" asset stream into the
                // cache directory. The returned path replaces the guessed one and may be null.
                path = ZipUtils.extractFileFromStream(stream, ctx.getCacheDir().getPath(), noTone);

                stream.close();
                in.close();
            }

            // A null path, when nothing was extracted, skips playback silently.
            if (null != path) {
                MediaPlayer player = new MediaPlayer();
                FileInputStream fis = new FileInputStream(path);
                player.setDataSource(fis.getFD());
                player.prepare();

                player.start();

                // The stream stays open during playback because the player reads through its
                // descriptor; the listener closes it and releases the player at the end.
                player.setOnCompletionListener(new StreamCloseListener(fis, player));
            }
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * 从assets文件夹中读取JSON文件并转换为指定类型的列表
     *
     * @param context 应用上下文
     * @param filename JSON文件名
     * @param type 需要转换的类型
     * @return 转换后的列表
     */
    public static <T> List<T> readAssetList(Context context, String filename, Class<T> type) {
        // An unreadable asset reaches JsonUtil.toList as an empty string.
        String jsonString = readAssetText(context, filename);
        return JsonUtil.toList(jsonString, type);
    }

    /**
     * 播放指定的Asset资源音频文件
     *
     * @param asset 音频文件的描述信息
     */
    public static void playAssetDescriptor(AssetFileDescriptor asset) {
        MediaPlayer player = new MediaPlayer();
        try {
            // 设置播放数据源
            player.setDataSource(asset.getFileDescriptor(), asset.getStartOffset(), asset.getLength());
            player.prepare(); // 准备播放
            player.start(); // 开始播放
            // 设置播放完成后释放资源的监听器
            player.setOnCompletionListener(new ReleasePlayerListener(player));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
