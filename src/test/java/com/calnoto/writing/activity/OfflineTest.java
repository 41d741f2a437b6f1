package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.model.ContentItem;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.LocalUnit;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.UnitTreeAdapter;
import app.dao.LocalUnitDao;
import app.learning.LevelFragment;
import app.learning.LocalCharFragment;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    @Before
    public void setUp() {
        Backend.server();
        com.lzy.okgo.OkGo.getInstance().clearCache();
    }

    private static void store(String publish, String book, long time) {
        LocalUnit unit = new LocalUnit();
        unit.setPublish(publish);
        unit.setBook(book);
        unit.setData("");
        unit.setUpdateTime(time);
        new LocalUnitDao(RuntimeEnvironment.getApplication()).insertUnit(unit);
    }

    /** Binds the content row of the book and returns its download button. */
    private static Button contentButton(UnitTreeAdapter adapter, String publish, String book) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof ContentItem && publish.equals(((ContentItem) item).getPublishCode())
                    && book.equals(((ContentItem) item).getBookCode())) {
                BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 2);
                adapter.bindViewHolder(holder, i);
                return holder.itemView.findViewById(R.id.btn_download);
            }
        }
        throw new AssertionError("no content row");
    }

    private static void expandAll(UnitTreeAdapter adapter) {
        for (int i = 0; i < adapter.getData().size(); i++) adapter.expand(i);
    }

    @Test
    public void downloadsUpdatesAndCurrentBooks() {
        Backend.login("offline");
        store("P1", "B2", 1L);
        store("P2", "B1", 1700000000000L);
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        LevelFragment levels = (LevelFragment) activity.mFragments.get(0);
        assertEquals(4, levels.items.size());
        expandAll(levels.adapter);
        Backend.await(() -> !levels.adapter.unitVersions.isEmpty());

        Button update = contentButton(levels.adapter, "P1", "B2");
        assertEquals("更新", update.getText().toString());
        update.performClick();
        Backend.await(() -> !update.isEnabled());
        assertFalse(contentButton(levels.adapter, "P1", "B2").isEnabled());
        assertFalse(contentButton(levels.adapter, "P2", "B1").isEnabled());
        Button download = contentButton(levels.adapter, "P1", "B1");
        assertTrue(download.isEnabled());
        assertEquals("下载", download.getText().toString());
        download.performClick();
        Backend.await(() -> !download.isEnabled());
        assertEquals(1700000000000L, (long) new LocalUnitDao(activity).queryByPublishAndBook("P1", "B1").getUpdateTime());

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
    public void downloadedCharactersArePractised() {
        Backend.login("reader");
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        LevelFragment levels = (LevelFragment) activity.mFragments.get(0);
        expandAll(levels.adapter);
        Button download = contentButton(levels.adapter, "P1", "B2");
        download.performClick();
        Backend.await(() -> !download.isEnabled());

        activity.selectTab(1);
        LocalCharFragment chars = (LocalCharFragment) activity.mFragments.get(1);
        chars.onResume();
        assertEquals("好", chars.getCharItems().get(0).getData());
        chars.adapter.getOnItemClickListener().onItemClick(chars.adapter, null, 1);
        Intent practice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("好学习向木水火土", practice.getStringExtra("char list"));
        assertEquals(1, practice.getIntExtra("char index", -1));
    }
}
