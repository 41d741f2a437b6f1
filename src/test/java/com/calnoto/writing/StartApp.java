/*
 * Follows the app's launch chain under Robolectric, starting from SplashAdActivity. When the
 * splash opens a screen for result, it is answered as cancelled and whatever the splash starts in
 * reply becomes the next screen. The loop then settles pending replies, reads the activity the
 * current screen started and builds it, until nothing with a component is started. Finally it
 * prints the last screen's class and the visible non-empty texts under its decor view.
 */
package com.calnoto.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnoto.writing.activity.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the backend stand-in, launches the app from its launcher the
 * way a user does (closing the guide on a first run) and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Called only for its side effect of starting the server; the returned instance is not
        // kept.
        Backend.server();
        Activity screen = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // The test treats this for-result start as a guide that appears only on some runs; when it
        // is null, next stays null and the loop reads the splash's ordinary started activity.
        org.robolectric.shadows.ShadowActivity.IntentForResult guide = shadowOf(screen).getNextStartedActivityForResult();
        Intent next = guide != null ? closeGuide((SplashAdActivity) screen, guide.intent) : null;
        while (true) {
            Backend.settle();
            if (next == null) next = shadowOf(screen).getNextStartedActivity();
            // A null next, or an intent with no component, ends the walk because there is no class
            // to build.
            if (next == null || next.getComponent() == null) break;
            // The intent is passed to the builder so the new activity receives its extras; next is
            // then cleared so the next round reads from the new screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            next = null;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static Intent closeGuide(SplashAdActivity splash, Intent guide) {
        System.out.println("Screen: " + guide.getComponent().getClassName() + " (closed)");
        // RESULT_CANCELED with no data imitates the user leaving the guide without finishing it.
        shadowOf(splash).receiveResult(guide, Activity.RESULT_CANCELED, null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent as their parent, so the printed list is flat, not
                // nested.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
