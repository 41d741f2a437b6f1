/*
 * Sets up the app process: installs MultiDex when the base context is attached, reads the channel
 * and the saved token, and initialises the shared managers. The token lives both in the static
 * token field and in shared preferences under cookieToken; saveToken and clearToken change the two
 * together. At start, a saved token that begins with Bearer is sent to NetService for refresh, and
 * any other saved token is cleared.
 */
package com.calnoto.writing.common;

import android.content.Context;
import android.support.multidex.MultiDex;

import app.ad.AdManager;
import app.welvevan.WelveVan;
import app.constants.LoginCallback;
import c.writing.app.net.ChannelReader;
import app.net.FontManager;
import app.net.IconFontManager;
import app.net.NetService;

import co.bxvip.sdk.BxRePluginAppLicationMakeImpl;

import com.ab.util.AbSharedUtil;
import com.blankj.utilcode.util.Utils;

/**
 * 自定义的application 在这个里面做一些初始化的工作
 */

public class MyApplication extends BxRePluginAppLicationMakeImpl {
    public static String token = null;
    /**
     * Stays unknown until onCreate reads the channel.
     */
    public static String channel = "unknown";

    public static String getToken() {
        return token;
    }

    /**
     * Checks only for null; the form of the token is not examined.
     */
    public static boolean hasToken() {
        return MyApplication.token != null;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取渠道信息
        ChannelReader channelReader = new ChannelReader(this);

        channel = channelReader.getChannel().toString();

        // 读取保存的token
        token = AbSharedUtil.getString(this, "cookieToken");

        // 图标字体工具
        IconFontManager.init(this);
        FontManager.init(this);
        NetService.init(this);
        WelveVan.init(this);
        AdManager.init(this);
        Utils.init(this);
        // 刷新token
        if (token != null) {
            // NetService.init has already run above, so getInstance can serve the refresh here. A
            // value without the Bearer prefix is removed from both memory and preferences.
            if (token.startsWith("Bearer ")) {
                NetService.getInstance()
                        .refreshToken(new LoginCallback(this));
            } else {
                clearToken(this);
            }
        }
    }

    public static void clearToken(Context context) {
        AbSharedUtil.remove(context, "cookieToken");
        token = null;
    }

    public static void saveToken(Context context, String token) {
        MyApplication.token = token;
        AbSharedUtil.putString(context, "cookieToken", token);
    }
}
