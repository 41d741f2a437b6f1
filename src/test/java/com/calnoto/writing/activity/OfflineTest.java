/*
 * Robolectric tests of the offline screen, where a book is downloaded or updated from the tree on
 * tab 0 and its characters then appear on tab 1 for practice. The helpers open, row and
 * tapToContent walk the tree: a publisher row is clicked, then a book row, which reveals a content
 * row holding the download button. downloadedChars switches to tab 1 and joins the character items
 * into one string. The second test seeds the local database with an older copy, so its book offers
 * an update while another book still offers a download.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.LocalUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.dao.LocalUnitDao;
import app.learning.LevelFragment;
import app.learning.LocalCharFragment;
import app.net.CryptoUtil;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() {
        Backend.server();
        // Clearing the HTTP cache stops a response cached by an earlier test from standing in for
        // the server's current data.
        com.lzy.okgo.OkGo.getInstance().clearCache();
    }

    /** Opens the offline screen and waits for the server's update times. */
    private static OfflineActivity open() {
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        LevelFragment levels = (LevelFragment) activity.mFragments.get(0);
        // Rows show their download or update state only after the server's per-unit update times
        // have arrived, so the helper waits for unitVersions before returning.
        Backend.await(() -> !levels.adapter.unitVersions.isEmpty());
        return activity;
    }

    /** Lays the list out and returns the shown row with this title: a content row or a tree row. */
    private static View row(OfflineActivity activity, int page, String title, boolean content) {
        // Idling for 100 ms lets the RecyclerView rebind and lay out after the last click. Only
        // laid-out children are searched, so the wanted row must be among them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.mFragments.get(page).getView().findViewById(R.id.rvList);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.title);
            // The same title can appear on a tree row and on a content row. Whether the row has
            // btn_download tells them apart, and the content flag picks which one is returned.
            if (text != null && title.equals(text.getText().toString())
                    && (row.findViewById(R.id.btn_download) != null) == content) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private static Button tapToContent(OfflineActivity activity, String publish, String book) {
        // The book title is first matched as a tree row and clicked to expand it, so the second
        // lookup finds the content row with the same title.
        row(activity, 0, publish, false).performClick();
        row(activity, 0, book, false).performClick();
        return row(activity, 0, book, true).findViewById(R.id.btn_download);
    }

    /** The characters tab 1 shows, once it is selected. */
    private static String downloadedChars(OfflineActivity activity) {
        activity.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder chars = new StringBuilder();
        for (listitem.MultiItem item : ((LocalCharFragment) activity.mFragments.get(1)).getCharItems()) {
            // Only items of type 1 contribute characters; every other item type is skipped.
            if (item.getItemType() == 1) chars.append(item.getData());
        }
        return chars.toString();
    }

    @Test
    public void downloadedBookIsPractisedOffline() {
        Backend.login("reader");
        OfflineActivity activity = open();
        Button download = tapToContent(activity, "人教版", "一年级上册");
        assertEquals("下载", download.getText().toString());
        download.performClick();
        // Waiting for the button to become disabled marks the download as finished before tab 1 is
        // read.
        Backend.await(() -> !download.isEnabled());

        assertEquals("一二三十人大小天上下日月山口中永", downloadedChars(activity));
        // Tapping item 1 passes the whole downloaded string as the char list and 1 as the char
        // index.
        Screens.tapItem(activity, ((LocalCharFragment) activity.mFragments.get(1)).adapter, 1);
        Intent practice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("一二三十人大小天上下日月山口中永", practice.getStringExtra("char list"));
        assertEquals(1, practice.getIntExtra("char index", -1));

        // The trace carries publisher code P1 and book code B1 with the book's name, and the unit
        // screen built from it lists three units.
        LearnTrace trace = new LearnTrace();
        JiaoCaiCode publish = new JiaoCaiCode();
        publish.setCode("P1");
        trace.setPublish(publish);
        JiaoCaiCode book = new JiaoCaiCode();
        book.setCode("B1");
        book.setName("一年级上册");
        trace.setBook(book);
        UnitActivity units = Robolectric.buildActivity(UnitActivity.class,
                new Intent(activity, UnitActivity.class).putExtra("learn_trace", trace)).setup().get();
        assertEquals(3, units.units.size());
    }

    @Test
    public void updateReplacesTheOldCopyAndEachRowShowsItsOwnState() {
        Backend.login("offline");
        LocalUnit old = new LocalUnit();
        old.setPublish("P1");
        old.setBook("B2");
        // The old copy is stored as XOR-Base64 encoded JSON with update time 1, so this book's
        // content row shows the update label instead of download.
        old.setData(CryptoUtil.encodeXorBase64("[{\"easy\":\"旧\"}]".getBytes(StandardCharsets.UTF_8)));
        old.setUpdateTime(1L);
        new LocalUnitDao(RuntimeEnvironment.getApplication()).insertUnit(old);
        OfflineActivity activity = open();

        Button update = tapToContent(activity, "人教版", "一年级下册");
        assertEquals("更新", update.getText().toString());
        update.performClick();
        Backend.await(() -> !update.isEnabled());
        assertEquals("好学习向木水火土", downloadedChars(activity));
        activity.selectTab(0);

        // The book row is clicked twice so that its content row is rebound before its button is
        // checked as disabled.
        row(activity, 0, "一年级下册", false).performClick();
        row(activity, 0, "一年级下册", false).performClick();
        assertFalse(row(activity, 0, "一年级下册", true).findViewById(R.id.btn_download).isEnabled());
        // Collapsing this publisher first lets the other publisher's rows be among the laid-out
        // children that row searches.
        row(activity, 0, "人教版", false).performClick();
        // A book with no local copy still has an enabled download button, which shows that one
        // row's state does not carry over to another row.
        Button never = tapToContent(activity, "YCT", "YCT 一级");
        assertTrue(never.isEnabled());
        assertEquals("下载", never.getText().toString());
    }
}
