/*
 * Adapter for PoemActivity lists built on UnitChildAdapter, differing only in taking the learning
 * trace from the owning activity.
 */
package app.writing.ui;

import android.content.Context;

import app.adapter.UnitChildAdapter;
import com.calnoto.writing.activity.PoemActivity;
import com.calnoto.writing.model.LearnTrace;

import java.util.List;

public class PoemAdapter extends UnitChildAdapter {
    public final PoemActivity activity;

    public PoemAdapter(PoemActivity poemActivity, Context context, List data, int length, int grade) {
        // Context, data, length and grade go unchanged to UnitChildAdapter.
        super(context, data, length, grade);

        activity = poemActivity;
    }

    /**
     * Reads trace from the activity on every call.
     */
    @Override
    public LearnTrace getTrace() {
        return activity.trace;
    }
}
