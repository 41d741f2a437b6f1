/*
 * Gives tests the backend server from StrokeService.start, a login shortcut, and two ways of
 * pumping the Robolectric main looper so that callbacks posted by network replies actually run.
 * login and await both read MyApplication's static token, and login seeds its account through
 * server(), so tests drive screens only after calling server().
 */
package com.calnoto.writing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import strokeservice.StrokeService;

/**
 * Test helper: the backend stand-in, and waiting for the app's network replies on the main looper.
 */
public final class Backend {
    private Backend() {
    }

    /**
     * Wraps the checked IOException from start in an unchecked exception, so it can be called from
     * setUp methods and lambdas without a throws clause.
     */
    public static StrokeService server() {
        try {
            return StrokeService.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers the account on the backend and logs the app in through its token refresh, which
     * also gives the app the session cookie.
     */
    public static String login(String account) {
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.addProperty("account", account);
        user.addProperty("password", "abc123");
        server().users.put(account, user);
        // The first token is seeded on the backend as belonging to account so the refresh below
        // can exchange it; the method returns whatever token the refresh produced.
        server().tokens.put("Bearer first-" + account, account);
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        com.calnoto.writing.common.MyApplication.saveToken(application, "Bearer first-" + account);
        app.net.NetService.getInstance().refreshToken(
                new app.constants.LoginCallback((com.calnoto.writing.common.MyApplication) application));
        // The token differing from the seeded one means the refresh reply has been handled on the
        // main looper.
        await(() -> !("Bearer first-" + account).equals(com.calnoto.writing.common.MyApplication.getToken()));
        return com.calnoto.writing.common.MyApplication.getToken();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(Callable<Boolean> condition) {
        // The deadline is 5000 ms from now; it is checked only after the condition fails, so a
        // condition that is already true returns even on a slow machine.
        long end = System.currentTimeMillis() + 5000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                // A failing assertTrue throws AssertionError, an Error that the catch below does
                // not wrap, so a timeout surfaces as a plain assertion failure named "timed out".
                assertTrue("timed out", System.currentTimeMillis() < end);
                // The 20 ms pause gives background network threads time to post their replies
                // before the next idle.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or an interrupted sleep are rethrown unchecked, so
            // callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Lets the replies already on their way arrive. */
    public static void settle() {
        // Unlike await there is no condition: it always idles for about 300 ms and returns early
        // only if interrupted.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
