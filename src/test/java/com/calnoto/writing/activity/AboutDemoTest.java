/*
 * Drives AboutActivity and DemoActivity against the backend: the version label and the menu's
 * help, rating and share actions; the update check with its offer dialog, download, no-update
 * toast and network-error toast; and the demo page's banner, item taps and ad callbacks. setUp
 * raises the backend's version to 2, so the installed build counts as older unless a test lowers
 * it again. Results are read from Robolectric shadows of started intents, toasts, dialogs and
 * popup menus, with Backend.await for replies that arrive later.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.qq.e.ads.banner.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ad.AdManager;
import app.ad.AdProvider;
import app.net.AppUpdater;
import app.net.NetService;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class AboutDemoTest {
    private StrokeService server;

    @Before
    public void setUp() {
        server = Backend.server();
        // The label asserted below shows build 1, so version 2 here is the newer one.
        server.data.getAsJsonObject("version").addProperty("version", 2);
    }

    private static void menuItem(AboutActivity about, int id) {
        ((ViewGroup) about.mAbTitleBar.getChildAt(3)).getChildAt(0).performClick();
        // The click above opens a popup; the latest popup's listener is then called directly with
        // the menu item for id, without clicking on screen.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    @Test
    public void aboutShowsTheVersionAndItsMenuHelpsRatesAndShares() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本 1.0 build1", about.versionView.getText().toString());
        // Right after creation, before any update check in this test, the update button is
        // expected to be invisible.
        assertEquals(View.INVISIBLE, about.updateButton.getVisibility());

        menuItem(about, R.id.btHelp);
        assertEquals(GuideLibActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        menuItem(about, R.id.btCommit_Score);
        Intent market = shadowOf(about).getNextStartedActivity();
        // Rating opens the store page for this package; sharing uses ACTION_SEND with a
        // content-scheme stream.
        assertEquals(Uri.parse("market://details?id=com.calnoto.writing"), market.getData());
        menuItem(about, R.id.btShare);
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() {
        // External storage is marked as mounted so that the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new AppUpdater(about).checkUpdate(true);
        // The check is asynchronous, so the test waits for the offer dialog instead of asserting
        // at once.
        Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增签到日历和勋章。", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file name carries the new version number 2; a non-zero length shows bytes have
        // actually been written.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/writing-2.apk");
        Backend.await(() -> apk.length() > 0);
        // Some alert dialog must still be the latest one after the download starts.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void sameVersionAndNetworkErrorAreReported() {
        // Lowering the backend's version to the installed 1 makes the check report no update.
        server.data.getAsJsonObject("version").addProperty("version", 1);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        new AppUpdater(about).checkUpdate(true);
        Backend.await(() -> about.getString(R.string.soft_update_no).equals(ShadowToast.getTextOfLatestToast()));

        // The update URL is pointed at an address where the request fails, so the same check must
        // now end in the network-error toast.
        NetService.getInstance().updateUrl = "http://127.0.0.1:1/StrokeService/update";
        new AppUpdater(about).checkUpdate(true);
        Backend.await(() -> about.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void demoPageShowsAdsAndShares() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Idling runs posted work so the banner is created and attached to a parent before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(demo.bannerHandle instanceof BannerView);
        assertNotNull(((View) demo.bannerHandle).getParent());

        // Items 1 and 2 start intents wrapping a plain-text send and a PNG send in EXTRA_INTENT;
        // item 0 is tapped last and its effect is not asserted.
        Screens.tapItem(demo, demo.adapter, 1);
        Intent web = shadowOf(demo).getNextStartedActivity();
        assertEquals("text/plain", ((Intent) web.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Screens.tapItem(demo, demo.adapter, 2);
        Intent image = shadowOf(demo).getNextStartedActivity();
        assertEquals("image/png", ((Intent) image.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Screens.tapItem(demo, demo.adapter, 0);
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder heard = new StringBuilder();
        AdProvider.AdCallback callback = new AdProvider.AdCallback() {
            @Override
            public void onAdLoaded() {
                heard.append("loaded ");
            }

            @Override
            public void onAdClicked() {
                heard.append("clicked ");
            }
        };
        // An interstitial and a banner are each created with the same callback; after idling, two
        // onAdLoaded calls and no click are expected, hence "loaded loaded ".
        AdManager.getProvider().loadInterstitial(AdManager.getProvider().createInterstitial(demo, 2, callback));
        AdManager.getProvider().createBanner(demo, 0, callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("loaded loaded ", heard.toString());
    }
}
