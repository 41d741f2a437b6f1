/*
 * UnitListAdapter that takes its learn trace from a UnitActivity: getTrace reads the activity's
 * trace field on every call, so it reflects the activity's current value, not one captured at
 * construction.
 */
package app.writing.ui;

import android.content.Context;

import com.calnoto.writing.activity.UnitActivity;
import com.calnoto.writing.model.LearnTrace;

import app.adapter.UnitListAdapter;

import java.util.List;

public class UnitTraceAdapter extends UnitListAdapter {
    public final UnitActivity activity;

    public UnitTraceAdapter(UnitActivity activity, Context context, List items,
                            int iconWidth, int iconHeight) {
        super(context, items, iconWidth, iconHeight);
        this.activity = activity;
    }

    @Override
    public LearnTrace getTrace() {
        return activity.trace;
    }
}
