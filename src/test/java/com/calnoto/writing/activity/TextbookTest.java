/*
 * Robolectric tests of the textbook screens: publisher tabs listing books with progress, level
 * tabs, the classics list, the paged unit list and the poem list. finishUnit seeds finished units
 * as server records, and book carries publisher and book through a LearnTrace. Each test then
 * checks the intent a tap starts, read from the application's or the activity's started-activity
 * queue. setUp clears the OkGo cache so one test's cached responses do not feed another.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.GridView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.learning.BookListFragment;
import app.learning.ChildrenCharFragment;
import listitem.MultiItem;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class TextbookTest {
    private StrokeService server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.server();
        app = RuntimeEnvironment.getApplication();
        com.lzy.okgo.OkGo.getInstance().clearCache();
    }

    private Intent nextStarted() {
        // Pops the next activity started through the application; each call consumes one intent.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void finishUnit(String account, int unitId) {
        JsonObject record = new JsonObject();
        record.addProperty("idJiaoCai", unitId);
        record.addProperty("type", 1);
        record.addProperty("times", 1);
        record.addProperty("modifyTime", "2024-03-05 10:00:00");
        // Stores a unit record for the account keyed by unit id; a second call for the same unit
        // replaces the first.
        Backend.server().unitRecords.computeIfAbsent(account, k -> new java.util.LinkedHashMap<>()).put(unitId, record);
    }

    private static LearnTrace book(String publish, String book, String name) {
        LearnTrace trace = new LearnTrace();
        JiaoCaiCode publishCode = new JiaoCaiCode();
        publishCode.setCode(publish);
        // The publisher's name is set to its code, since only the code is checked.
        publishCode.setName(publish);
        trace.setPublish(publishCode);
        JiaoCaiCode bookCode = new JiaoCaiCode();
        bookCode.setCode(book);
        bookCode.setName(name);
        trace.setBook(bookCode);
        return trace;
    }

    @Test
    public void pupilTabsShowBooksWithProgressAndOpenUnits() {
        // Logging in first makes pupil the account whose finished unit 1 counts toward book
        // progress.
        Backend.login("pupil");
        finishUnit("pupil", 1);
        PupilTabActivity activity = Robolectric.buildActivity(PupilTabActivity.class).setup().get();
        assertEquals(2, activity.tabTitles.size());
        assertEquals("人教版", activity.tabTitles.get(0));
        BookListFragment books = (BookListFragment) activity.mFragments.get(0);
        // B1 has three units, one of them done; B2 has two.
        Backend.await(() -> books.getCodeMap().get("B1").getCount() == 3 && books.getCodeMap().get("B1").getDoneCount() == 1);
        assertEquals(2, books.getCodeMap().get("B2").getCount());
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_book, null));
        books.getAdapter().bindBookCode(holder, books.getCodeMap().get("B1"));
        // The book label is the name followed by done/count, 1/3 here.
        assertEquals("一年级上册1/3", ((TextView) holder.getView(R.id.txt_name)).getText().toString());
        books.getCodeMap().get("B2").setDoneCount(2);
        books.getAdapter().bindBookCode(holder, books.getCodeMap().get("B2"));
        // Once done equals count (2 of 2), the label ends with the fa_check glyph instead of a
        // fraction.
        assertEquals("一年级下册" + activity.getString(R.string.fa_check), ((TextView) holder.getView(R.id.txt_name)).getText().toString());

        Screens.tapItem(activity, books.getAdapter(), 0);
        Intent units = nextStarted();
        assertEquals(UnitActivity.class.getName(), units.getComponent().getClassName());
        // The unit screen receives the tapped book through learn_trace.
        assertEquals("B1", ((LearnTrace) units.getSerializableExtra("learn_trace")).getBook().getCode());
    }

    @Test
    public void levelTabsStartWithChildrenCharactersThatOpenPractice() {
        LevelChineseTabActivity activity = Robolectric.buildActivity(LevelChineseTabActivity.class).setup().get();
        assertEquals(3, activity.tabTitles.size());
        assertEquals(activity.getString(R.string.common_chinese), activity.tabTitles.get(0));
        ChildrenCharFragment children = (ChildrenCharFragment) activity.mFragments.get(0);
        // Idling lets the children characters load before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一", children.getCharItems().get(0).getData());
        // Tapping item 2 starts practice on 三 at index 2 of the full list.
        Screens.tapItem(activity, children.adapter, 2);
        Intent practice = nextStarted();
        assertEquals(StrokeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals('三', practice.getCharExtra("char code", ' '));
        assertEquals(2, practice.getIntExtra("char index", -1));
        assertTrue(practice.getStringExtra("char list").startsWith("一二三十"));
    }

    @Test
    public void classicsListBooksAndOpenPoems() {
        ChineseClassicActivity activity = Robolectric.buildActivity(ChineseClassicActivity.class).setup().get();
        // The first item's code reporting one entry marks the list as loaded.
        Backend.await(() -> ((JiaoCaiCode) activity.items.get(0).getData()).getCount() == 1);
        int first = -1;
        for (int i = 0; i < activity.items.size() && first < 0; i++) {
            // The loop stops at the first item of type 3, which is the one tapped.
            if (activity.items.get(i).getItemType() == 3) first = i;
        }
        Screens.tapItem(activity, activity.adapter, first);
        Intent poems = nextStarted();
        assertEquals(PoemActivity.class.getName(), poems.getComponent().getClassName());
        assertEquals("P101", ((LearnTrace) poems.getSerializableExtra("learn_trace")).getPublish().getCode());
    }

    @Test
    public void unitsLoadPagedMarkFinishedOnesAndOpenPractice() {
        Backend.login("units");
        // Unit 2 is finished, so the second unit shows times 1 and the first shows 0.
        finishUnit("units", 2);
        Intent intent = new Intent(app, UnitActivity.class).putExtra("learn_trace", book("P1", "B1", "一年级上册"));
        UnitActivity activity = Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
        Backend.await(() -> activity.units.size() == 3);
        assertEquals(0, activity.units.get(0).getTimes());
        assertEquals(1, activity.units.get(1).getTimes());

        // Reloading with two per page: the first page holds two units and page then reads 2;
        // loadMore fetches the third, 第三单元.
        activity.pageSize = 2;
        activity.units.clear();
        activity.refresh();
        Backend.await(() -> activity.units.size() == 2);
        assertEquals(2, activity.page);
        activity.loadMore();
        Backend.await(() -> activity.units.size() == 3);
        assertEquals("第三单元", activity.units.get(2).getUnit());

        View child = activity.adapter.getChildView(0, 0, true, null, activity.expandableList);
        GridView easy = child.findViewById(R.id.list_esay);
        // Position 1 of the first unit's easy grid opens practice on the whole list at index 1.
        easy.performItemClick(easy, 1, 1);
        Intent practice = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("一二三十人大小", practice.getStringExtra("char list"));
        assertEquals(1, practice.getIntExtra("char index", -1));

        LearnTrace done = (LearnTrace) practice.getSerializableExtra("learn_trace");
        // The returned trace is marked finished and fed back as the practice result.
        done.isAllFinish = true;
        shadowOf(activity).receiveResult(practice, Activity.RESULT_OK, new Intent().putExtra("learn_trace", done));
        // Advancing the main looper by 900 ms lets work scheduled after the result run before the
        // first unit's times is checked, now 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, activity.units.get(0).getTimes());
    }

    @Test
    public void poemsShowTextsAndPractiseAllTheirCharacters() {
        Intent intent = new Intent(app, PoemActivity.class).putExtra("learn_trace", book("P101", "C1", "三字经"));
        PoemActivity activity = Robolectric.buildActivity(PoemActivity.class, intent).setup().get();
        Backend.await(() -> activity.units.size() == 1);
        View child = activity.adapter.getChildView(0, 0, true, null, activity.expandableList);
        child.findViewById(R.id.txt_content).performClick();
        Intent practice = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The practice list is the poem's full text with repeated characters kept, starting at 人.
        assertEquals("人之初性本善性相近习相远", practice.getStringExtra("char list"));
        assertEquals('人', practice.getCharExtra("char code", ' '));
    }
}
