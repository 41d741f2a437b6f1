/*
 * Launch screen. On first run, read from the firstRun preference (which defaults to true), it
 * opens the guide and goes to the main menu when the guide returns. Otherwise the ad provider
 * shows a splash ad with a timer callback. readyToEnter gates leaving the screen, so navigation
 * only happens while the screen is resumed.
 */
package com.calnoto.writing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ad.AdManager;
import app.writing.ui.BaseActivity;
import app.writing.ui.SplashTimerCallback;

import com.ab.util.AbSharedUtil;
import com.calnoto.writing.R;

/**
 * 启动页：第一次运行时跳转到指引页面，否则加载开屏广告
 */
public class SplashAdActivity extends BaseActivity {
    public static final String SKIP_FORMAT = "点击跳过 %d";
    /**
     * Set true on resume and cleared on pause. goToMain navigates only when the flag is already
     * true; otherwise it sets the flag to mark a pending entry.
     */
    public boolean readyToEnter = false;
    public ViewGroup splashContainer;
    public ImageView splashHolder;
    public TextView skipView;
    public static int REQUEST_GUIDE = 1;

    public void  goToMain() {
        if (readyToEnter) {
            startActivity(new Intent(SplashAdActivity.this, MainMenuActivity.class));
            SplashAdActivity.this.finish();
        } else {
            readyToEnter = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the guide, whatever its resultCode, continues to the main menu.
        if(requestCode == REQUEST_GUIDE){
            startActivity(new Intent(getApplication(), MainMenuActivity.class));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = (ViewGroup) findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        Boolean firstRun = AbSharedUtil.getBoolean(this, "firstRun", true);
        if (firstRun) {
            showGuide();
        } else {
            AdManager.getProvider().showSplashAd(this, splashContainer, skipView, new SplashTimerCallback(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed, so these keys cannot leave the splash.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        readyToEnter = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A goToMain call made while paused found the flag false and set it true. Carrying it out
        // here opens the main menu once the screen is back.
        if (readyToEnter) {
            goToMain();
        }
        readyToEnter = true;
    }

    public void showGuide() {
        Intent intent = new Intent();
        intent.setClass(this, GuideLibActivity.class);
        startActivityForResult(intent, REQUEST_GUIDE);
    }
}
