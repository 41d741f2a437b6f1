/*
 * Robolectric tests that drive the message tabs screen against the test server returned by
 * Backend.server, covering the notices on the first tab and the feedback form on the second for
 * logged-out and logged-in users. Each test builds the activity through its full setup lifecycle
 * and waits with Backend.await until the fragment's data has loaded. It then acts on the views and
 * checks the intents, toasts, dialogs and shared preferences that result.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.activity.user.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.learning.FeedbackFragment;
import app.learning.NoticeFragment;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Set fresh in setUp for every test; the feedback test reads its feedbacks map and posts a
     * reply into it.
     */
    private StrokeService server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    @Test
    public void noticesLoadOpenTheStrokeOrderPageAndClearTheBadge() {
        ActivityController<MessageTabsActivity> controller = Robolectric.buildActivity(MessageTabsActivity.class).setup();
        MessageTabsActivity activity = controller.get();
        NoticeFragment notices = (NoticeFragment) activity.mFragments.get(0);
        // Waiting for exactly two notices means both list positions clicked below exist.
        Backend.await(() -> notices.getNotices().size() == 2);
        ListView list = notices.getView().findViewById(R.id.mListView);
        // Position 1 opens the detail page, and the expected data string ends with the character's
        // decimal code point: '永' is U+6C38, which gives 27704.
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://127.0.0.1:2004/StrokeService/view/stroke-order/" + (int) '永', detail.getDataString());
        // Position 0 starts nothing, so the queue of started activities stays empty and
        // getNextStartedActivity returns null.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The latest-notice time is absent while the screen is open and is written when the
        // activity pauses. The later check compares strings, which orders correctly because the
        // timestamp format is fixed-width and starts with the year.
        assertNull(AbSharedUtil.getString(activity, "lastestNotice"));
        controller.pause();
        assertTrue(AbSharedUtil.getString(activity, "lastestNotice").compareTo("2024-03-01 08:00:00") > 0);
    }

    @Test
    public void feedbackWithoutATokenAsksToLogIn() {
        MessageTabsActivity activity = Robolectric.buildActivity(MessageTabsActivity.class).setup().get();
        // Switches to the feedback tab before its fragment's views are looked up.
        activity.selectTab(1);
        FeedbackFragment feedback = activity.myMessagesFragment;
        ((EditText) feedback.getView().findViewById(R.id.edContent)).setText("你好");
        // No login was done in this test, so sending raises a dialog, and confirming it with OK
        // starts LoginActivity for a result.
        feedback.getView().findViewById(R.id.btSend).performClick();
        assertNotNull(Screens.dialog(activity));
        Screens.button(Screens.dialog(activity), activity.getString(android.R.string.ok)).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void feedbackIsSentListedAndAnswered() {
        Backend.login("writer");
        MessageTabsActivity activity = Robolectric.buildActivity(MessageTabsActivity.class).setup().get();
        activity.selectTab(1);
        FeedbackFragment feedback = activity.myMessagesFragment;
        EditText input = feedback.getView().findViewById(R.id.edContent);
        // Text made only of spaces is not sent: after settle the server has no list for the
        // account, and getOrDefault turns that into an empty list.
        input.setText("   ");
        feedback.getView().findViewById(R.id.btSend).performClick();
        Backend.settle();
        assertTrue(server.feedbacks.getOrDefault("writer", new java.util.ArrayList<>()).isEmpty());

        input.setText("笔顺动画很好用");
        feedback.getView().findViewById(R.id.btSend).performClick();
        Backend.await(() -> feedback.messages.size() == 1);
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
        assertEquals("笔顺动画很好用", feedback.messages.get(0).getTitle());

        // The reply goes to the account's feedback at index 0. Re-selecting tab 1 reloads the
        // list, and the first row's reply field then shows the reply.
        server.reply("writer", 0, "谢谢");
        activity.onTabSelected(1);
        Backend.await(() -> !feedback.messages.isEmpty() && "谢谢".equals(feedback.messages.get(0).getContent()));
        ListView list = feedback.getView().findViewById(R.id.mListView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("谢谢", ((TextView) row.findViewById(R.id.txt_to_content)).getText().toString());
    }
}
