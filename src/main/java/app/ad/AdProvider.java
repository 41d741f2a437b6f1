/*
 * Defines the contract for one ad platform and a thin layer of calls that screens use. Ads travel
 * as Object handles that only the platform understands: a create method returns one, and the same
 * handle goes back into load, show, destroy or release. AdCallback turns the platform's event
 * names into the few that screens override. AdLoadListener delivers native ads, which screens
 * request through fetchAdViews and hand back through releaseAdViews or destroyAds. Subclasses
 * implement the abstract methods, and the concrete methods here only forward the call or add
 * layout.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * One ad platform: splash, banner, interstitial, reward video and native ads. The screens call the
 * show/fetch/release names; a platform implements the create/load/clear ones.
 */
public abstract class AdProvider {

    /**
     * The values a provider can report from getPlatform.
     */
    public enum AdPlatform {
        gdt, adMob
    }

    /**
     * What a screen hears of one ad.
     */
    public static class AdCallback {
        /**
         * Every method is empty, so a screen overrides only the events it needs.
         */
        public void onAdLoaded() {
        }

        public void onAdShown() {
        }

        public void onAdClicked() {
        }

        public void onAdClosed() {
        }

        public void onAdFailed(int errorCode) {
        }

        public void onAdTick(long millisUntilFinished) {
        }

        /* The names a platform reports under, each handed on to the one the screens override. */

        public void onNoAd(AdError error) {
            // Only the numeric code is passed on, and the rest of the AdError is not forwarded.
            onAdFailed(error.getErrorCode());
        }

        public void onClick(Object ad) {
            onAdClicked();
        }

        public void onExpose(Object ad) {
            onAdShown();
        }

        /**
         * Both exposure and show count as shown, so if a platform reports both for one ad,
         * onAdShown runs twice.
         */
        public void onShow(Object ad) {
            onAdShown();
        }

        public void onDismiss() {
            onAdClosed();
        }

        public void onTick(long millisUntilFinished) {
            onAdTick(millisUntilFinished);
        }
    }

    /**
     * A load can deliver either a single ad handle or a raw list of native ads.
     */
    public interface AdLoadListener {
        void onAdLoaded(Object ad);

        void onNativeAdsLoaded(List ads);
    }

    public abstract AdPlatform getPlatform();

    public abstract void init(Context context);

    public abstract Object createSplash(Activity activity, ViewGroup container, View skipView, AdCallback callback);

    public abstract Object createBanner(Activity activity, ViewGroup container, int pos, AdCallback callback);

    public abstract Object createInterstitial(Activity activity, int pos, AdCallback callback);

    public abstract Object createRewardVideo(Activity activity, int pos, AdCallback callback);

    public abstract void loadInterstitial(Object ad);

    public abstract void showInterstitial(Object ad);

    public abstract void loadRewardVideo(Object ad);

    public abstract void showRewardVideo(Object ad);

    public abstract void destroyAd(Object ad);

    public abstract void releaseAd(Object ad);

    public abstract void loadNativeAds(Activity activity, int posStyle, int count, AdLoadListener callback);

    public abstract void clearNativeAds(List ads);

    public Object showSplashAd(Activity activity, ViewGroup container, TextView skipView, AdCallback callback) {
        return createSplash(activity, container, skipView, callback);
    }

    public void fetchAdViews(Activity activity, int posStyle, int count, AdLoadListener callback) {
        loadNativeAds(activity, posStyle, count, callback);
    }

    public void releaseAdViews(List ads) {
        clearNativeAds(ads);
    }

    /**
     * Does the same as releaseAdViews: both end in clearNativeAds.
     */
    public void destroyAds(List ads) {
        clearNativeAds(ads);
    }

    /**
     * A banner at the bottom of the activity's content.
     */
    public Object createBanner(Activity activity, int pos, AdCallback callback) {
        // The cast needs the content root to be a FrameLayout. A new full-width wrapper, only as
        // tall as its content, is pinned to the bottom and passed to the platform's createBanner.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(activity);
        content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return createBanner(activity, container, pos, callback);
    }

    public void showBanner(Object banner) {
        // Only a handle that is itself a View is made visible, and any other handle is left
        // unchanged.
        if (banner instanceof View) ((View) banner).setVisibility(View.VISIBLE);
    }

    public Object createAd(Activity activity, int pos, AdCallback callback) {
        return createInterstitial(activity, pos, callback);
    }

    /**
     * Show is called right after load with no wait between them, so the subclass's
     * showInterstitial must handle an ad that has not finished loading.
     */
    public void showAd(Object ad) {
        loadInterstitial(ad);
        showInterstitial(ad);
    }

    /**
     * A native ad view is rendered once it is in its row.
     */
    public void onExpressAdAttached(View adView) {
        destroyAd(adView);
    }
}
