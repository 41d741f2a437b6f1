/*
 * Robolectric tests of the character search screen in its four modes: typed text, pinyin, radical
 * with stroke count, and total stroke count. setUp builds a fresh activity before each test.
 * results joins the data of every type-1 item, so each check compares the shown characters as one
 * string. selectMode sets the mode spinner and idles the main looper so its selection listener
 * runs before that mode's views are used.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import listitem.MultiItem;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Kept so that a test can pause this instance before building a second activity.
     */
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @Before
    public void setUp() {
        Backend.server();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        activity = controller.get();
    }

    private String results() {
        StringBuilder chars = new StringBuilder();
        for (Object item : activity.items) {
            if (((MultiItem) item).getItemType() == 1) chars.append(((MultiItem) item).getData());
        }
        return chars.toString();
    }

    private void selectMode(int mode) {
        ((Spinner) activity.findViewById(R.id.searchmode)).setSelection(mode);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typedTextSearchesAndAnEmptySearchIsRefused() {
        // Before any search, the list shows the characters of the ggstudy_ddup string resource.
        assertEquals(activity.getString(R.string.ggstudy_ddup), results());
        ((EditText) activity.findViewById(R.id.edSearchText)).setText("a山b水");
        activity.findViewById(R.id.btSearch).performClick();
        assertEquals("山水", results());

        ((EditText) activity.findViewById(R.id.edSearchText)).setText("");
        // An empty search shows the msg_no_included toast and leaves the previous results in
        // place.
        activity.findViewById(R.id.btSearch).performClick();
        assertEquals(activity.getString(R.string.msg_no_included), ShadowToast.getTextOfLatestToast());
        assertEquals("山水", results());
    }

    @Test
    public void pinyinSearchUsesTheDictionary() {
        selectMode(1);
        // Mode and switcher child numbers differ: mode 1 shows child 3, mode 2 shows child 1 and
        // mode 3 shows child 2.
        assertEquals(3, activity.switcher.getDisplayedChild());
        AutoCompleteTextView pinyin = activity.findViewById(R.id.actPinyin);
        pinyin.setText("shan");
        activity.findViewById(R.id.btSearchPinyin).performClick();
        assertEquals("山", results());
        // A pinyin that is not in the dictionary shows the msg_no_correspond toast.
        pinyin.setText("qqq");
        activity.findViewById(R.id.btSearchPinyin).performClick();
        assertEquals(activity.getString(R.string.msg_no_correspond), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void radicalAndStrokeCountSearch() {
        selectMode(2);
        assertEquals(1, activity.switcher.getDisplayedChild());
        Spinner partNum = activity.findViewById(R.id.partNum);
        List numbers = activity.partNumList;
        // Entries in partNumList carry the hua string as a suffix, so the entry for 3 is found by
        // building the same label.
        partNum.setSelection(numbers.indexOf("3" + activity.getString(R.string.hua)));
        shadowOf(Looper.getMainLooper()).idle();
        Spinner parter = activity.findViewById(R.id.parter);
        // The looper was idled first, so the stroke-count listener has already run before the
        // radical spinner is scanned for the matching radical.
        for (int i = 0; i < parter.getCount(); i++) {
            if ("女".equals(parter.getItemAtPosition(i))) parter.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("好", results());
    }

    @Test
    public void totalStrokeSearchAndTheModeIsKept() {
        selectMode(3);
        assertEquals(2, activity.switcher.getDisplayedChild());
        RecyclerView strokes = activity.findViewById(R.id.rvTotalStrokeNum);
        int six = activity.totalNumList.indexOf("6");
        ((app.adapter.BaseListAdapter) strokes.getAdapter()).listener.onItemClick(six);
        assertEquals("好向", results());

        controller.pause();
        // A new activity built after the pause starts in mode 3, so the chosen mode must be stored
        // when the first activity pauses.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(3, ((Spinner) again.findViewById(R.id.searchmode)).getSelectedItemPosition());
    }

    @Test
    public void tappingAResultPractisesTheList() {
        // Tapping the third result passes the full initial list and index 2 to StrokeActivity.
        Screens.tapItem(activity, activity.resultAdapter, 2);
        Intent practice = shadowOf(activity).getNextStartedActivity();
        assertEquals(StrokeActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(activity.getString(R.string.ggstudy_ddup), practice.getStringExtra("char list"));
        assertEquals(2, practice.getIntExtra("char index", -1));
    }
}
