/*
 * Checks what MyApplication.onCreate does at startup against the backend from Backend.server(): it
 * sends a start log carrying the channel and package name, refreshes a stored token that starts
 * with "Bearer " and clears any other stored token. The server's reqLogs, users and tokens are
 * shared mutable collections that tests seed before onCreate and inspect afterwards. Backend.await
 * pumps the main looper until the asynchronous reply has been handled.
 */
package com.calnoto.writing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ab.util.AbSharedUtil;
import com.calnoto.writing.common.MyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StrokeService server;
    private MyApplication app;

    @Before
    public void setUp() {
        server = Backend.server();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void startIsReportedWithItsChannel() {
        // Counting the logs first lets the wait detect the new entry even when earlier tests have
        // already left logs on the same server.
        int logs = server.reqLogs.size();
        app.onCreate();
        assertEquals("local", MyApplication.channel);
        Backend.await(() -> server.reqLogs.size() > logs);
        JsonObject log = server.reqLogs.get(server.reqLogs.size() - 1);
        assertEquals("local", log.get("channel").getAsString());
        assertEquals("w", log.get("packageName").getAsString());
    }

    @Test
    public void storedBearerTokenIsRefreshed() {
        JsonObject user = new JsonObject();
        user.addProperty("account", "refresher");
        user.addProperty("password", "abc123");
        // The account must exist and the old token must map to it so that the backend can resolve
        // the token during the refresh.
        server.users.put("refresher", user);
        server.tokens.put("Bearer old-token", "refresher");
        AbSharedUtil.putString(app, "cookieToken", "Bearer old-token");

        app.onCreate();
        // Right after onCreate the old token is still in place; it changes only once the refresh
        // reply is processed on the main looper.
        assertEquals("Bearer old-token", MyApplication.getToken());
        Backend.await(() -> !"Bearer old-token".equals(MyApplication.getToken()));
        String token = MyApplication.getToken();
        // The new token must be saved under the same cookieToken key and must map to the same
        // account on the backend.
        assertTrue(token.startsWith("Bearer "));
        assertEquals(token, AbSharedUtil.getString(app, "cookieToken"));
        assertEquals("refresher", server.tokens.get(token));
    }

    @Test
    public void otherStoredTokenIsCleared() {
        // A stored value without the Bearer prefix is dropped during onCreate itself, so no wait
        // is needed before checking that both the in-memory token and the stored one are null.
        AbSharedUtil.putString(app, "cookieToken", "not-a-bearer");
        app.onCreate();
        assertNull(MyApplication.getToken());
        assertNull(AbSharedUtil.getString(app, "cookieToken"));
    }
}
