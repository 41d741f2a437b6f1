/*
 * Robolectric tests of the start-up path and the main menu. On a first run the splash screen opens
 * the guide for a result and then the main menu. On later runs, marked by a false firstRun
 * preference, it shows a three-second skip countdown before the menu. The guide test checks the
 * five pages, their indicators and the last page's button label, which changes once firstRun has
 * been cleared. The menu tests check each button's target, the notice badge against the stored
 * latest-notice time, and the permission request with its denied path.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.calnoto.writing.view.MyScrollLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void setUp() {
        Backend.server();
    }

    @Test
    public void firstRunShowsGuideThenMainMenu() {
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class).setup();
        SplashAdActivity splash = controller.get();
        // On a first run the guide is started for a result, so its intent is read from the
        // for-result queue.
        Intent guide = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(GuideLibActivity.class.getName(), guide.getComponent().getClassName());

        // Any guide result, even a cancelled one, moves on to the main menu and finishes the
        // splash.
        shadowOf(splash).receiveResult(guide, Activity.RESULT_CANCELED, null);
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunsShowSplashAdThenMainMenu() {
        // Setting firstRun to false before building the splash selects the countdown path instead
        // of the guide.
        AbSharedUtil.putBoolean(RuntimeEnvironment.getApplication(), "firstRun", false);
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // The back key is consumed while the splash shows, so onKeyDown returns true.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, splash.splashHolder.getVisibility());
        // The countdown starts at 3 and drops by one per second of looper time: after 1000 ms it
        // reads 2 and nothing has started, and 2000 ms more ends it and opens the main menu.
        assertEquals("点击跳过 3", splash.skipView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("点击跳过 2", splash.skipView.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainMenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideHasFivePagesAndItsButtonCloses() {
        GuideLibActivity guide = Robolectric.buildActivity(GuideLibActivity.class).setup().get();
        MyScrollLayout pages = guide.findViewById(R.id.ScrollLayoutFrame);
        assertEquals(5, pages.getChildCount());
        assertEquals(5, guide.indicators.size());
        // The current page's indicator is disabled and the others are enabled, so after snapping
        // to page 4 only that indicator is disabled.
        assertFalse(guide.indicators.get(0).isEnabled());
        // Opening the guide clears firstRun, which is why a second guide shows close_window
        // instead of start_ap on the last page's button.
        assertFalse(AbSharedUtil.getBoolean(guide, "firstRun", true));

        pages.snapToScreen(4);
        assertFalse(guide.indicators.get(4).isEnabled());
        assertTrue(guide.indicators.get(0).isEnabled());
        // The button is the first child of the fifth page's RelativeLayout.
        Button button = (Button) ((RelativeLayout) pages.getChildAt(4)).getChildAt(0);
        assertEquals(guide.getString(R.string.start_ap), button.getText().toString());
        button.performClick();
        assertTrue(guide.isFinishing());

        GuideLibActivity again = Robolectric.buildActivity(GuideLibActivity.class).setup().get();
        MyScrollLayout againPages = again.findViewById(R.id.ScrollLayoutFrame);
        Button close = (Button) ((RelativeLayout) againPages.getChildAt(4)).getChildAt(0);
        assertEquals(again.getString(R.string.close_window), close.getText().toString());
    }

    @Test
    public void mainMenuButtonsStartTheirScreens() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // buttons and screens are parallel arrays: index i pairs a menu button with the activity
        // it must start, so both must keep the same length and order.
        int[] buttons = {R.id.btPupil, R.id.btLevel, R.id.btStudy, R.id.btClassic, R.id.btSearch, R.id.btFeedback,
                R.id.btScoreboard, R.id.btAbout, R.id.btHelp, R.id.btPerson, R.id.btnDownload, R.id.btArticle};
        Class<?>[] screens = {PupilTabActivity.class, LevelChineseTabActivity.class, StudyTabsActivity.class,
                ChineseClassicActivity.class, SearchActivity.class, MessageTabsActivity.class, ScoreboardActivity.class,
                AboutActivity.class, GuideLibActivity.class, PersonCenterActivity.class, OfflineActivity.class, ArticleActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The package manager query fails the test if a target activity does not resolve from
            // the app's manifest.
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(started, 0).size() > 0);
        }
    }

    @Test
    public void noticeBadgeShowsOnlyForANewerNotice() {
        // A stored time older than the server's notice makes the badge visible; a later stored
        // time keeps it hidden.
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "lastestNotice", "2024-01-01 00:00:00");
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        View badge = menu.findViewById(R.id.ivMsgHint);
        Backend.await(() -> badge.getVisibility() == View.VISIBLE);

        AbSharedUtil.putString(menu, "lastestNotice", "2099-01-01 00:00:00");
        // Clearing the cache keeps the second menu's request from being answered with the first
        // menu's cached response.
        com.lzy.okgo.OkGo.getInstance().clearCache();
        MainMenuActivity later = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // settle lets pending work finish before the badge is checked to be GONE.
        Backend.settle();
        assertEquals(View.GONE, later.findViewById(R.id.ivMsgHint).getVisibility());
    }

    @Test
    public void deniedPermissionsShowRationaleAndOpenSettings() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // On creation the menu asks for the storage permission first and the location permission
        // second.
        String[] asked = shadowOf(menu).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[1]);

        // One granted and one denied result shows the rationale toast and opens this app's details
        // page in the system settings.
        menu.onRequestPermissionsResult(MainMenuActivity.REQUEST_PERMISSIONS, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(menu.getString(R.string.permission_rationale), ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.calnoto.writing", settings.getDataString());
    }
}
