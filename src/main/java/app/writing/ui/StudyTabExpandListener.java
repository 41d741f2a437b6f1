/*
 * Toggles expansion on the study tab now shown. The activity's expanded flag is flipped. If the
 * fragment at currentTab is a GroupController, all its groups follow the flag and the right
 * button's label switches between expand and collapse.
 */
package app.writing.ui;

import android.app.Fragment;
import android.view.View;

import com.calnoto.writing.R;
import com.calnoto.writing.activity.StudyTabsActivity;

import app.learning.GroupController;

public class StudyTabExpandListener implements View.OnClickListener {
    public final StudyTabsActivity activity;

    public StudyTabExpandListener(StudyTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        activity.expanded = !activity.expanded;
        int currentTab = activity.currentTab;
        Fragment fragment = activity.mFragments.get(currentTab);
        // Other fragments see the flag flip, but their groups and the button label stay as they
        // were.
        if (fragment instanceof GroupController) {
            ((GroupController) fragment).setAllExpanded(activity.expanded);
            activity.rightButton.setText(activity.expanded ? R.string.expand : R.string.collapse);
        }
    }
}
