/*
 * Flips the owner's expanded flag, applies it to every group, and relabels the clicked view, which
 * must be a TextView: R.string.expand when the flag is set, R.string.collapse otherwise.
 */
package app.writing.ui;

import android.view.View;
import android.widget.TextView;

import com.calnoto.writing.R;

public class ExpandToggleListener implements View.OnClickListener {
    public final UnitListActivity owner;

    public ExpandToggleListener(UnitListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.expanded = !owner.expanded;
        owner.setGroupsExpanded(owner.expanded);
        ((TextView) view).setText(owner.expanded ? R.string.expand : R.string.collapse);
    }
}
