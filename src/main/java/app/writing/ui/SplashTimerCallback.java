/*
 * Drives the splash ad screen: hides the splash image once the ad shows, counts down on the skip
 * label, and leaves for the main menu when the ad closes or fails.
 */
package app.writing.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import app.ad.AdProvider;
import com.calnoto.writing.activity.MainMenuActivity;
import com.calnoto.writing.activity.SplashAdActivity;

public class SplashTimerCallback extends AdProvider.AdCallback {
    public final SplashAdActivity activity;

    public SplashTimerCallback(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdShown() {
        super.onAdShown();
        // 隐藏启动屏
        activity.splashHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // A closed ad goes through goToMain, not the direct start used on failure.
        activity.goToMain();
    }

    @Override
    public void onAdFailed(int errorCode) {
        super.onAdFailed(errorCode);
        // On failure the main menu starts at once and the splash activity finishes, so it is not
        // on the back stack.
        activity.startActivity(new Intent(activity, MainMenuActivity.class));
        activity.finish();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onAdTick(long millisUntilFinished) {
        super.onAdTick(millisUntilFinished);
        // Seconds are rounded to nearest: 2600 ms shows 3 and 2400 ms shows 2.
        activity.skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000.f)));
    }
}
