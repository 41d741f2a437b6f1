/*
 * Robolectric tests of the study-records tabs. Each test seeds the matching local table or server
 * record, then opens StudyTabsActivity on one page: 0 history, 1 studied units from the server, 2
 * custom lists, 3 favourites. It checks what the page lists and the practice intent a tap starts.
 * open idles the main looper so a page's initial load has run, and history writes rows straight
 * through UserHistoryDao.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.model.UserCustom;
import com.calnoto.writing.model.UserFavor;
import com.calnoto.writing.model.UserHistory;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dao.UserCustomDao;
import app.dao.UserFavorDao;
import app.dao.UserHistoryDao;
import app.learning.CustomCharFragment;
import app.learning.FavorFragment;
import app.learning.HistoryFragment;
import app.learning.TraceListFragment;

@RunWith(RobolectricTestRunner.class)
public class StudyRecordsTest {
    private Application app;

    @Before
    public void setUp() {
        // Sets up the server for the test; the returned object is not needed here.
        Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    private StudyTabsActivity open(int page) {
        // "page num" picks the tab shown first.
        Intent intent = new Intent(app, StudyTabsActivity.class).putExtra("page num", page);
        StudyTabsActivity activity = Robolectric.buildActivity(StudyTabsActivity.class, intent).setup().get();
        // Idling lets the page's posted loading finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void history(String date, String content) {
        UserHistoryDao dao = new UserHistoryDao(RuntimeEnvironment.getApplication());
        // The database is closed after each insert, so the activity opens it afresh.
        dao.startWritableDatabase(false);
        UserHistory row = new UserHistory();
        row.setDate(date);
        row.setContent(content);
        dao.insert(row);
        dao.closeDatabase();
    }


    @Test
    public void historyListsDaysNewestFirstPractisesAndDeletes() {
        // Inserted oldest first; the page must list them in reverse.
        history("2024-03-01", "山水");
        history("2024-03-02", "大小");
        StudyTabsActivity activity = open(0);
        HistoryFragment page = (HistoryFragment) activity.mFragments.get(0);
        assertEquals(2, page.getGroupCount());
        assertEquals("2024-03-02", page.histories.get(0).getDate());

        // Group 0 is the newest day, 大小, and position 1 of its grid is 小.
        View child = page.adapter.getChildView(0, 0, true, null, page.listView);
        GridView grid = child.findViewById(R.id.list_esay);
        grid.performItemClick(grid, 1, 1);
        Intent practice = shadowOf(app).getNextStartedActivity();
        // The whole day's string is passed with the tapped index, so practice can step through it.
        assertEquals("大小", practice.getStringExtra("char list"));
        assertEquals(1, practice.getIntExtra("char index", -1));

        // Group 1 is the older day, 山水; the long click and OK remove it from the list and the
        // table.
        View row = page.adapter.getGroupView(1, false, null, page.listView);
        AdapterView.OnItemLongClickListener longClick = page.listView.getOnItemLongClickListener();
        assertTrue(longClick.onItemLongClick(page.listView, row, 1, 1));
        Screens.button(Screens.dialog(activity), activity.getString(android.R.string.ok)).performClick();
        assertEquals(1, page.getGroupCount());
        UserHistoryDao dao = new UserHistoryDao(app);
        dao.startReadableDatabase();
        assertEquals("2024-03-02", dao.queryList(null, null).get(0).getDate());
        assertEquals(1, dao.queryList(null, null).size());
        dao.closeDatabase();

        // Groups start expanded, and the right button collapses them.
        assertTrue(page.listView.isGroupExpanded(0));
        activity.rightButton.performClick();
        assertFalse(page.listView.isGroupExpanded(0));
    }

    @Test
    public void historyShownAfterAnotherTabLoadsItsDays() {
        history("2024-03-01", "山水");
        StudyTabsActivity activity = open(1);
        // Switching to history after opening on another tab must still load its days.
        activity.selectTab(0);
        assertEquals(1, ((HistoryFragment) activity.mFragments.get(0)).getGroupCount());
    }

    @Test
    public void emptyHistoryHidesTheExpandButton() {
        StudyTabsActivity activity = open(0);
        assertEquals(0, ((HistoryFragment) activity.mFragments.get(0)).getGroupCount());
        // Leaving and returning to an empty history tab leaves the expand button hidden.
        activity.selectTab(1);
        activity.selectTab(0);
        assertEquals(View.GONE, activity.rightButton.getVisibility());
    }

    @Test
    public void studiedCoursesComeFromTheBackendAndOpenPractice() {
        Backend.login("student");
        JsonObject record = new JsonObject();
        record.addProperty("idJiaoCai", 4);
        record.addProperty("type", 1);
        record.addProperty("times", 2);
        record.addProperty("modifyTime", "2024-03-05 10:00:00");
        // The server record says unit 4 was studied twice; the page resolves it into its
        // characters.
        Backend.server().unitRecords.computeIfAbsent("student", k -> new java.util.LinkedHashMap<>()).put(4, record);
        StudyTabsActivity activity = open(1);
        TraceListFragment page = (TraceListFragment) activity.mFragments.get(1);
        Backend.await(() -> page.getGroupCount() == 1);
        assertEquals("好学", page.groups.get(0).getEasy());
        View child = page.adapter.getChildView(0, 0, true, null, page.listView);
        child.findViewById(R.id.txt_content).performClick();
        // This page starts practice for a result from the activity, unlike the history and custom
        // pages, which start it through the application.
        Intent practice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("好学习向", practice.getStringExtra("char list"));
    }

    @Test
    public void customListsOpenPractice() {
        UserCustomDao dao = new UserCustomDao(app);
        dao.startWritableDatabase(false);
        UserCustom custom = new UserCustom();
        custom.setTitle("我的字");
        custom.setContent("木火土");
        dao.insert(custom);
        // A list whose content is Latin letters is stored alongside; tapping it starts nothing.
        UserCustom latin = new UserCustom();
        latin.setTitle("abc");
        latin.setContent("abc");
        dao.insert(latin);
        dao.closeDatabase();
        StudyTabsActivity activity = open(2);
        CustomCharFragment page = (CustomCharFragment) activity.mFragments.get(2);
        page.onResume();
        assertEquals(2, page.getGroupCount());
        View child = page.adapter.getChildView(0, 0, true, null, page.listView);
        child.findViewById(R.id.txt_content).performClick();
        Intent practice = shadowOf(app).getNextStartedActivity();
        assertEquals("木火土", practice.getStringExtra("char list"));
        page.adapter.getChildView(1, 0, true, null, page.listView).findViewById(R.id.txt_content).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void favouritesShowAsAGridAndOpenPractice() {
        UserFavorDao dao = new UserFavorDao(app);
        dao.startWritableDatabase(false);
        for (char c : new char[]{'日', '月'}) {
            UserFavor favor = new UserFavor();
            favor.setCode(c);
            // Only 日 is marked favourite; 月 is stored as not favourite.
            favor.setFavorable(c == '日');
            dao.insert(favor, false);
        }
        dao.closeDatabase();
        StudyTabsActivity activity = open(3);
        FavorFragment page = (FavorFragment) activity.mFragments.get(3);
        page.onResume();
        // The grid may hold one ad entry besides the characters, so one is subtracted when ad
        // views exist, leaving only 日.
        assertEquals(1, page.getCharItems().size() - (page.getAdViews() == null ? 0 : 1));
        Screens.tapItem(activity, page.adapter, 0);
        Intent practice = shadowOf(app).getNextStartedActivity();
        assertEquals("日", practice.getStringExtra("char list"));
    }
}
