/*
 * Adapts one ad SDK's banner, interstitial, splash and native express ads to the AdProvider
 * contract. Callers hold each ad as a plain Object and pass it back to the load, show, release and
 * clear methods. Those methods cast the object only when it is the expected SDK type and otherwise
 * ignore it. Each create method builds an SDK object from APP_ID and one position id, and wraps
 * the caller's AdCallback in an SDK listener that forwards events. Reward video has no separate
 * code: its create, load and show methods all delegate to the interstitial ones. Native ads are
 * requested in batches and reach an AdLoadListener through NativeAdListener.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 腾讯广点通广告
 */
public class GdtAdProvider extends AdProvider {

    /**
     * APP_ID is passed to every SDK constructor in this class; each position id constant below
     * selects one ad slot.
     */
    public static final String APP_ID = "YOUR_GDT_APP_ID";
    public static final String SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";
    public static final String NATIVE_POS_1 = "YOUR_GDT_NATIVE_POS_ID_1";
    public static final String NATIVE_POS_2 = "YOUR_GDT_NATIVE_POS_ID_2";
    public static final String NATIVE_POS_4 = "YOUR_GDT_NATIVE_POS_ID_4";
    public static final String NATIVE_POS_5 = "YOUR_GDT_NATIVE_POS_ID_5";
    public static final String NATIVE_POS_3 = "YOUR_GDT_NATIVE_POS_ID_3";
    /**
     * Slot used by loadNativeAds when posStyle is not 1 to 6.
     */
    public static final String NATIVE_POS_DEFAULT = "YOUR_GDT_NATIVE_POS_ID_DEFAULT";
    public static final String EXTRA_POS_ID_1 = "YOUR_GDT_EXTRA_POS_ID_1";
    public static final String INTERSTITIAL_POS_ID = "YOUR_GDT_INTERSTITIAL_POS_ID";
    public static final String BANNER_POS_ID = "YOUR_GDT_BANNER_POS_ID";
    public static final String EXTRA_POS_ID_2 = "YOUR_GDT_EXTRA_POS_ID_2";
    public static final String NATIVE_POS_6 = "YOUR_GDT_NATIVE_POS_ID_6";
    public static final String EXTRA_POS_ID_3 = "YOUR_GDT_EXTRA_POS_ID_3";
    public static final String EXTRA_POS_ID_4 = "YOUR_GDT_EXTRA_POS_ID_4";
    public static final String EXTRA_POS_ID_5 = "YOUR_GDT_EXTRA_POS_ID_5";
    public static final String EXTRA_POS_ID_6 = "YOUR_GDT_EXTRA_POS_ID_6";

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.gdt;
    }

    @Override
    public void loadInterstitial(Object interstitial) {
        // Any other value, including null, fails the instanceof test and is ignored, so an object
        // from another provider does nothing here.
        if (interstitial instanceof InterstitialAD) {
            ((InterstitialAD) interstitial).loadAD();
        }
    }

    /**
     * Reward video shares the interstitial path, because createRewardVideo returns an
     * InterstitialAD.
     */
    @Override
    public void loadRewardVideo(Object interstitial) {
        loadInterstitial(interstitial);
    }

    @Override
    public void showInterstitial(Object interstitial) {
        if (interstitial instanceof InterstitialAD) {
            ((InterstitialAD) interstitial).show();
        }
    }

    @Override
    public void destroyAd(Object ad) {
        // For a NativeExpressADView this calls render(), not a destroy method; ArticleMultiAdapter
        // and BookListAdapter call it right after adding the view to their row. Other types are
        // ignored, and any exception is printed rather than thrown, so a render failure does not
        // escape into the adapter's bind.
        if (ad!= null && ad instanceof NativeExpressADView) {
            try {
                ((NativeExpressADView) ad).render();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showRewardVideo(Object interstitial) {
        showInterstitial(interstitial);
    }

    @Override
    public Object createBanner(Activity activity, ViewGroup container, int pos, AdCallback callback) {
        // The banner is added to the caller's container before the listener is set and loading
        // starts, so it is already in the view tree when an ad arrives; the returned BannerView
        // goes to releaseAd when done.
        BannerView banner = new BannerView(activity, ADSize.BANNER, APP_ID, BANNER_POS_ID);

        container.addView(banner);
        banner.setRefresh(30);
        // Each SDK event is forwarded to the caller's callback; exposure and click pass null as
        // their argument.
        banner.setADListener(new AbstractBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                callback.onNoAd(adError);
            }

            @Override
            public void onADReceiv() {
                callback.onAdLoaded();
            }

            @Override
            public void onADExposure() {
                callback.onExpose(null);
            }

            @Override
            public void onADClosed() {
                callback.onDismiss();
            }

            @Override
            public void onADClicked() {
                callback.onClick(null);
            }

            // Leaving the app is also reported through onAdLoaded, so the callback can see
            // onAdLoaded more than once for one banner.
            @Override
            public void onADLeftApplication() {
                callback.onAdLoaded();
            }
        });
        // Loading starts only after the listener is set, so early events reach the callback.
        banner.loadAD();
        return banner;
    }

    @Override
    public Object createRewardVideo(Activity activity, int pos, AdCallback callback) {
        return createInterstitial(activity, pos, callback);
    }

    /**
     * Only banners are destroyed here; interstitial and splash objects are ignored, and native
     * views are released through clearNativeAds.
     */
    @Override
    public void releaseAd(Object ad) {
        if (ad instanceof BannerView) {
            ((BannerView) ad).destroy();
        }
    }

    @Override
    public Object createInterstitial(Activity activity, int pos, AdCallback callback) {
        // Unlike createBanner, this only builds the ad and wires its listener; the caller must
        // pass the returned object to loadInterstitial and later to showInterstitial.
        final InterstitialAD iad = new InterstitialAD(activity, APP_ID, INTERSTITIAL_POS_ID);

        iad.setADListener(new AbstractInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                callback.onNoAd(adError);
            }

            @Override
            public void onADReceive() {
                callback.onAdLoaded();
            }

            @Override
            public void onADExposure() {
                callback.onExpose(null);
            }

            @Override
            public void onADClicked() {
                callback.onClick(null);
            }

            @Override
            public void onADClosed() {
                callback.onDismiss();
            }

            @Override
            public void onADLeftApplication() {
                callback.onAdLoaded();
            }

            // Only the opened event hands the ad object itself to the callback, which is why iad
            // is captured as a final local.
            @Override
            public void onADOpened() {
                callback.onShow(iad);
            }
        });
        return iad;
    }

    @Override
    public Object createSplash(Activity activity, ViewGroup container, View bottomView, AdCallback callback) {
        // No load method in this class is called for the splash; the SDK object is built with the
        // container and bottomView and returned as is. onADTick passes its long argument to onTick
        // unchanged.
        return new SplashAD(activity, container, bottomView, APP_ID,
                SPLASH_POS_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                callback.onDismiss();
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.onNoAd(adError);
            }

            @Override
            public void onADPresent() {
                callback.onShow(null);
            }

            @Override
            public void onADClicked() {
                callback.onClick(null);
            }

            @Override
            public void onADTick(long aLong) {
                callback.onTick(aLong);
            }

            @Override
            public void onADExposure() {
                callback.onExpose(null);
            }
        }, 0);
    }

    @Override
    public void loadNativeAds(Activity activity, int posStyle, int count, AdLoadListener callback) {
        // posStyle 1 to 6 selects NATIVE_POS_1 to NATIVE_POS_6; any other value, such as 0 or 7,
        // keeps NATIVE_POS_DEFAULT.
        String pos = NATIVE_POS_DEFAULT;
        switch (posStyle) {
            case 1:
                pos = NATIVE_POS_1;
                break;
            case 2:
                pos = NATIVE_POS_2;
                break;
            case 3:
                pos = NATIVE_POS_3;
                break;
            case 4:
                pos = NATIVE_POS_4;
                break;
            case 5:
                pos = NATIVE_POS_5;
                break;
            case 6:
                pos = NATIVE_POS_6;
                break;
        }

        // Fully qualified because the banner ADSize is already imported; the width fills the
        // parent and the height wraps the content.
        com.qq.e.ads.nativ.ADSize adSize = new com.qq.e.ads.nativ.ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new NativeExpressAD and listener are made on each call, and loaded views reach the
        // caller only through NativeAdListener.onADLoaded.
        NativeExpressAD ad = new NativeExpressAD(activity, adSize, APP_ID, pos, new NativeAdListener(callback));

        // count is the number of ads requested in this batch.
        ad.loadAD(count);
    }

    @Override
    public void clearNativeAds(List ads) {
        // A null or empty list is left as it is. Otherwise each native view is destroyed and the
        // list is emptied in place, so the caller keeps the same list object. Entries of other
        // types are removed from the list without being destroyed.
        if (ads != null && ads.size() > 0) {
            for (Object ad : ads) {
                if (ad instanceof NativeExpressADView) {
                    ((NativeExpressADView) ad).destroy();
                }
            }
            ads.clear();
        }
    }

    /**
     * No SDK setup happens here; APP_ID is given to each ad constructor instead.
     */
    @Override
    public void init(Context activity) {

    }

    /**
     * Bridges native express events to an AdLoadListener; apart from load and close, events are
     * only logged under TAG.
     */
    public static class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
        public static final String TAG = "GDTNative";
        public AdLoadListener callback;

        public NativeAdListener(AdLoadListener callback) {
            this.callback = callback;
        }

        @Override
        public void onNoAD(AdError error) {
            // A failed load is logged with the SDK's code and message, and callback is not called.
            Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                    error.getErrorCode(), error.getErrorMsg()));
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            Log.i(TAG, "onADLoaded: " + adList.size());
            // Hands the whole batch of views to the caller; these are the objects that may later
            // be passed to clearNativeAds.
            callback.onNativeAdsLoaded(adList);
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            Log.i(TAG, "onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            Log.i(TAG, "onRenderSuccess");
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            Log.i(TAG, "onADExposure");
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            Log.i(TAG, "onADClicked");
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            Log.i(TAG, "onADClosed");
            // A closed ad is passed back through onAdLoaded with its view, so the listener can
            // tell which one closed; this is skipped when callback is null.
            if(callback!=null)
                callback.onAdLoaded(adView);
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
            Log.i(TAG, "onADLeftApplication");
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView adView) {
            Log.i(TAG, "onADOpenOverlay");
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView adView) {
        }
    }
}
