/*
 * Runnable posted by UnitListActivity after a finished study. It sets times to 1 on every unit
 * whose id matches the trace's unit and tells the adapter to redraw.
 */
package app.writing.ui;

import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;

public class LearnTraceUpdater implements Runnable {
    public final UnitListActivity owner;
    public final LearnTrace trace;

    public LearnTraceUpdater(UnitListActivity owner, LearnTrace trace) {
        this.owner = owner;
        this.trace = trace;
    }

    @Override
    public void run() {
        for (JiaoCaiUnit unit : owner.units) {
            if (unit.getId() == trace.getUnit().getId()) {
                unit.setTimes(1);
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
