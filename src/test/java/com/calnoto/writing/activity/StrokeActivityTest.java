/*
 * Robolectric tests drive the character-practice screen end to end. Each test builds a launch
 * intent with practise and starts the activity through open, which waits until the stroke view has
 * its data. The test then clicks, traces, or reads back the local tables and the in-test server.
 * setUp resets the WelveVan instance, the OkGo cache and the media shadow before every test. trace
 * feeds synthetic touch events to the stroke view, and historyRows reads the history table once
 * the activity is gone.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;
import com.calnoto.writing.model.LocalCharInfo;
import com.calnoto.writing.model.StrokeCourse;
import com.calnoto.writing.model.UserHistory;
import com.calnoto.writing.view.StrokeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import app.adapter.BaseListAdapter;
import app.dao.LocalCharInfoDao;
import app.dao.UserHistoryDao;
import app.learning.ContentDialog;
import app.welvevan.WelveVan;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class StrokeActivityTest {
    /**
     * Server returned by Backend.server(); the tracing test reads the scores and unit records it
     * collected.
     */
    private StrokeService server;

    @Before
    public void setUp() {
        server = Backend.server();
        // Both are singletons reached statically, so clearing them keeps an earlier test's data or
        // cached responses out of this one.
        WelveVan.getInstance().clearAll();
        com.lzy.okgo.OkGo.getInstance().clearCache();
        // Every media source is reported as 300 ms long with no preparation delay. Robolectric's
        // shadow media player needs such info for a source before it can play it, so the
        // activity's pronunciation playback would otherwise fail.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    private static Intent practise(String chars, int index, LearnTrace trace) {
        // "char code" holds the character at index, so index must lie within chars or charAt
        // throws; "char list" and "char index" let the activity step through the rest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrokeActivity.class);
        intent.putExtra("char code", chars.charAt(index));
        intent.putExtra("char list", chars);
        intent.putExtra("char index", index);
        // The learn_trace extra is added only for unit practice; plain practice leaves it absent.
        if (trace != null) intent.putExtra("learn_trace", trace);
        return intent;
    }

    private static ActivityController<StrokeActivity> open(Intent intent) {
        // setup() runs the activity through create, start and resume before the wait below.
        ActivityController<StrokeActivity> controller = Robolectric.buildActivity(StrokeActivity.class, intent).setup();
        StrokeView view = controller.get().strokeView;
        // Tests that read strokes or trace must not go on before hasStrokeData holds.
        Backend.await(view::hasStrokeData);
        return controller;
    }

    /** Traces every stroke of the shown character along the middle of its outline. */
    private static void trace(StrokeView view) {
        // The character is drawn in a size-by-size square centred in the view, so these offsets
        // shift outline points into view coordinates; a 1080-wide view with size 800 gives dx =
        // 140.
        int dx = (view.getWidth() - view.size) / 2;
        int dy = (view.getHeight() - view.size) / 2;
        for (StrokeCourse course : view.courses) {
            long time = SystemClock.uptimeMillis();
            // posList and negList are read at the same index, so each course needs both lists
            // non-empty and of equal length.
            for (int i = 0; i < course.posList.size(); i++) {
                Point a = course.posList.get(i);
                Point b = course.negList.get(i);
                // The first point presses down and the rest move; all events of one stroke share
                // one timestamp.
                int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
                // Each touch point is the midpoint of the two outline sides; (10,20) and (14,30)
                // give (12,25) before the offset.
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, (a.x + b.x) / 2f + dx, (a.y + b.y) / 2f + dy, 0));
            }
            // The stroke is released at the last posList point, not at the midpoint used for the
            // moves.
            Point end = course.posList.get(course.posList.size() - 1);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, end.x + dx, end.y + dy, 0));
        }
        // Idling runs what the view posted to the main looper in response to the strokes before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<UserHistory> historyRows() {
        // A separate DAO reads back what the activity wrote; the database is closed before the
        // rows are returned.
        UserHistoryDao history = new UserHistoryDao(RuntimeEnvironment.getApplication());
        history.startReadableDatabase();
        List<UserHistory> rows = history.queryList(null, null);
        history.closeDatabase();
        return rows;
    }

    @Test
    public void studyLoadsStrokesPinyinAndWalksTheList() {
        StrokeActivity activity = open(practise("大小", 0, null)).get();
        StrokeView view = activity.strokeView;
        // 大 has three strokes, and the count, its label and the stroke grid must agree.
        assertEquals(3, view.getStrokeNum());
        assertEquals("3", activity.strokeNumText.getText().toString());
        assertEquals(3, activity.strokeGridAdapter.getCount());
        // The radical is awaited on its own rather than assumed ready with the strokes.
        Backend.await(() -> "大".equals(((TextView) activity.findViewById(R.id.tvRadical)).getText().toString()));
        // Loading 大 leaves a non-empty da4.mp3 in the cache directory.
        assertTrue(new java.io.File(activity.getCacheDir(), "da4.mp3").length() > 0);

        LocalCharInfoDao dao = new LocalCharInfoDao(activity);
        dao.startReadableDatabase();
        // Loading 大 also stores a row for it in the local char table.
        assertNotNull(dao.queryOne('大'));
        dao.closeDatabase();

        activity.findViewById(R.id.btDemo).performClick();
        assertTrue(view.isDemoRunning());
        // Next moves to 小, index 1 of the list.
        activity.findViewById(R.id.btNext).performClick();
        assertEquals(1, activity.charIndex);
        // The play-all button swaps its label between stop_all and play_all on each click.
        activity.playAllButton.performClick();
        assertEquals(activity.getString(R.string.stop_all), activity.playAllButton.getText().toString());
        activity.playAllButton.performClick();
        assertEquals(activity.getString(R.string.play_all), activity.playAllButton.getText().toString());
    }

    @Test
    public void newerServerCopyReplacesTheLocalOneAndCurrentOneStays() {
        LocalCharInfoDao dao = new LocalCharInfoDao(RuntimeEnvironment.getApplication());
        dao.startWritableDatabase(false);
        // The same one-stroke encoding is stored for both characters, so a local copy (one stroke)
        // can be told apart from the server copy (three strokes for 大).
        String oneStroke = StrokeService.encode(new byte[]{10, 10, 80, 10, 80, 14, 10, 14, -1, -1});
        // 大 gets time 1 and 小 a far larger time. The test expects the server copy to replace only
        // the older local one, so 大 shows three strokes while 小 keeps its single local stroke.
        dao.saveOrUpdate('大', oneStroke, 1L);
        dao.saveOrUpdate('小', oneStroke, 1800000000000L);
        dao.closeDatabase();

        StrokeActivity activity = open(practise("大小", 0, null)).get();
        // Reaching three strokes shows the one-stroke local copy of 大 was replaced.
        Backend.await(() -> activity.strokeView.getStrokeNum() == 3);
        StrokeActivity other = open(practise("小", 0, null)).get();
        // settle lets any pending work for 小 finish before checking that its local copy was kept.
        Backend.settle();
        assertEquals(1, other.strokeView.getStrokeNum());
    }

    @Test
    public void tracingScoresRecordsHistoryAndReturnsTheTrace() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The run depends on the default time zone; restoring it in finally keeps a failed
        // assertion from leaking the changed zone into later tests.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            traceAUnit();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private void traceAUnit() {
        // Logging in as tracer files the score and unit record under that account.
        Backend.login("tracer");
        LearnTrace learnTrace = new LearnTrace();
        JiaoCaiUnit unit = new JiaoCaiUnit();
        unit.setId(1);
        unit.setUnit("第一单元");
        learnTrace.setUnit(unit);
        JiaoCaiCode code = new JiaoCaiCode();
        code.setCode("P1");
        code.setName("人教版");
        learnTrace.setPublish(code);
        // The same code object serves as both publisher and book.
        learnTrace.setBook(code);
        ActivityController<StrokeActivity> controller = open(practise("一二", 0, learnTrace));
        StrokeActivity activity = controller.get();

        // Back during unit practice shows a ContentDialog instead of leaving.
        activity.onBackPressed();
        assertTrue(Screens.dialog(activity) instanceof ContentDialog);

        // Tracing 一 completes it, and the activity moves on by itself to 二, which has two strokes.
        trace(activity.strokeView);
        Backend.await(() -> activity.charIndex == 1 && activity.strokeView.hasStrokeData()
                && activity.strokeView.getStrokeNum() == 2);
        // charCount counts finished characters: 1 after 一, 2 after 二.
        assertEquals(1, activity.charCount);
        trace(activity.strokeView);
        assertEquals(2, activity.charCount);

        // The negative button of the char-done dialog finishes the activity with RESULT_OK and a
        // trace marked isAllFinish.
        activity.onNegativeButtonClicked(StrokeActivity.DIALOG_CHAR_DONE);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(((LearnTrace) shadowOf(activity).getResultIntent().getSerializableExtra("learn_trace")).isAllFinish);
        // The activity is destroyed before the history table and the server are read.
        controller.pause().stop().destroy();

        List<UserHistory> rows = historyRows();
        assertEquals(1, rows.size());
        // Both characters of the session land in a single history row.
        assertEquals("一二", rows.get(0).getContent());
        Backend.await(() -> server.scores.size() > 0 && server.unitRecords.containsKey("tracer"));
        // The last score posted is 3, and its startTime lies within a minute of now, so it is
        // wall-clock time.
        assertEquals(3, server.scores.get(server.scores.size() - 1).get("score").getAsInt());
        long started = server.scores.get(server.scores.size() - 1).get("startTime").getAsLong();
        assertTrue(Math.abs(System.currentTimeMillis() - started) < 60000);
        // The unit record is keyed by the unit id 1 set above.
        assertTrue(server.unitRecords.get("tracer").containsKey(1));
    }

    @Test
    public void pinyinFallsBackToTheDictionaryWithItsUmlaut() {
        // Built without open, so nothing waits for stroke data; only the pinyin panel is awaited.
        StrokeActivity activity = Robolectric.buildActivity(StrokeActivity.class, practise("略绿", 0, null)).setup().get();
        RecyclerView panel = activity.findViewById(R.id.pinyinPanel);
        Backend.await(() -> panel.getAdapter().getItemCount() > 0);
        // 略 shows lüè with the umlaut kept; after Next, 绿 shows lǜ.
        assertEquals("lüè", ((BaseListAdapter<?>) panel.getAdapter()).items.get(0));
        activity.findViewById(R.id.btNext).performClick();
        Backend.await(() -> panel.getAdapter().getItemCount() > 0);
        assertEquals("lǜ", ((BaseListAdapter<?>) panel.getAdapter()).items.get(0));
    }

    @Test
    public void historyKeepsOneRowPerDate() {
        // Two separate sessions on the same day, one for 大 and one for 小.
        for (String chars : new String[]{"大", "小"}) {
            ActivityController<StrokeActivity> controller = open(practise(chars, 0, null));
            trace(controller.get().strokeView);
            controller.pause().stop().destroy();
        }
        List<UserHistory> rows = historyRows();
        assertEquals(1, rows.size());
        // The second session appends to the day's row instead of adding a row, giving 大小.
        assertEquals("大小", rows.get(0).getContent());
    }

    @Test
    public void favouriteTogglesAndIsKept() {
        StrokeActivity activity = open(practise("山", 0, null)).get();
        View favor = activity.findViewById(R.id.btFavor);
        favor.performClick();
        // favorites1 marks a favourite and favorites0 a non-favourite, read from the background's
        // resource id.
        assertEquals(R.drawable.favorites1, shadowOf(favor.getBackground()).getCreatedFromResId());
        // A fresh activity for 山 still shows it as a favourite, so the state is stored rather than
        // held by the first activity.
        StrokeActivity again = open(practise("山", 0, null)).get();
        View favorAgain = again.findViewById(R.id.btFavor);
        assertEquals(R.drawable.favorites1, shadowOf(favorAgain.getBackground()).getCreatedFromResId());
        favorAgain.performClick();
        assertEquals(R.drawable.favorites0, shadowOf(favorAgain.getBackground()).getCreatedFromResId());
    }

    @Test
    public void shareAndDictionaryOpenTheirScreens() {
        StrokeActivity activity = open(practise("水", 0, null)).get();
        activity.findViewById(R.id.btShare).performClick();
        // Share starts a chooser that wraps a SEND intent carrying a PNG stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btDetailInfo).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent's data ends with the character, and DetailActivity loads exactly that
        // URL in its web view.
        assertTrue(detail.getDataString().endsWith("水"));
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        assertEquals(detail.getDataString(), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void settingsAreStoredAndApplied() {
        StrokeActivity activity = open(practise("火", 0, null)).get();
        activity.openSettings();
        ContentDialog dialog = (ContentDialog) Screens.dialog(activity);
        // The dialog's root view is reached through one of its seek bars, so the other controls
        // can be looked up from it.
        View body = dialog.getDialog().findViewById(R.id.seekbar_Demo).getRootView();
        ((SeekBar) body.findViewById(R.id.seekbar_Demo)).setProgress(5);
        ((SeekBar) body.findViewById(R.id.seekbar_writing)).setProgress(1);
        ((Switch) body.findViewById(R.id.tbFinishedCharHint)).setChecked(true);
        ((Switch) body.findViewById(R.id.tbNextStrokeHint)).setChecked(false);
        // Values take effect only when the positive button is handled; the writing seek bar is
        // changed but not checked.
        activity.onPositiveButtonClicked(StrokeActivity.DIALOG_SETTINGS);

        StrokeView view = activity.strokeView;
        assertEquals(5, view.demoSpeed);
        assertFalse(view.nextStrokeHint);
        // The finished-character switch drives finishSoundOn.
        assertTrue(activity.finishSoundOn);
        StrokeActivity again = open(practise("火", 0, null)).get();
        // A new activity picks up the stored demo speed.
        assertEquals(5, again.strokeView.demoSpeed);
    }
}
