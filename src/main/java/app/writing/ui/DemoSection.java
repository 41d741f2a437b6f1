/*
 * Book list adapter for the demo screen; getTrace returns null, so the base adapter gets no learn
 * trace.
 */
package app.writing.ui;

import app.adapter.BookListAdapter;

import com.calnoto.writing.activity.DemoActivity;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

import java.util.List;

import listitem.MultiItem;

public class DemoSection extends BookListAdapter {

    public final DemoActivity activity;

    public DemoSection(DemoActivity activity, List<MultiItem> books) {
        super(books);
        this.activity = activity;
    }

    @Override public LearnTrace getTrace() {
        // Unlike ChineseClassicSection, there is no trace for the demo list to pass on.
        return null;
    }
}
