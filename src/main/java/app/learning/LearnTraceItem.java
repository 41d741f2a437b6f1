/*
 * Adapter for the book list that gives BookListAdapter the current LearnTrace. It reads the trace
 * from the owning fragment on each call, so it always sees the trace object the fragment currently
 * holds.
 */
package app.learning;

import com.calnoto.writing.model.LearnTrace;

import java.util.List;

import app.adapter.BookListAdapter;
import listitem.MultiItem;

/**
 * 学习轨迹适配器
 */
public class LearnTraceItem extends BookListAdapter {
    private final BookListFragment bookFragment;
    public LearnTraceItem(BookListFragment fragment, List<MultiItem> data) {
        super(data);
        this.bookFragment = fragment;
    }

    @Override
    public LearnTrace getTrace() {
        return bookFragment.getLearnTrace();
    }
}
