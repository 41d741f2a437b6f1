/*
 * Book list adapter for the classic-text screen that gives the base adapter the activity's current
 * learn trace.
 */
package app.writing.ui;

import app.adapter.BookListAdapter;

import com.calnoto.writing.activity.ChineseClassicActivity;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.List;

import listitem.MultiItem;

public class ChineseClassicSection extends BookListAdapter {

    public final ChineseClassicActivity activity;

    public ChineseClassicSection(ChineseClassicActivity activity, List<MultiItem> books) {
        super(books);
        this.activity = activity;
    }

    @Override public LearnTrace getTrace() {
        // The activity's own object is returned, so changes made by the item click listener show
        // up here.
        return activity.learnTrace;
    }
}
