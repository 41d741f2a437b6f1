/*
 * Keeps StudyTabsActivity's currentTab in step with the pager. The right-side button is shown only
 * on a GroupController tab that has at least one group; every other page hides it with GONE.
 * Scroll events are ignored.
 */
package app.writing.ui;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnoto.writing.activity.StudyTabsActivity;

import app.learning.GroupController;

public class StudyTabPageListener implements ViewPager.OnPageChangeListener {
    public final StudyTabsActivity activity;

    public StudyTabPageListener(StudyTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Must be set here, because StudyTabExpandListener reads currentTab to pick the fragment
        // to expand.
        activity.currentTab = position;
        Fragment fragment = activity.mFragments.get(position);
        if (fragment instanceof GroupController) {
            activity.rightButton.setVisibility(
                    ((GroupController) fragment).getGroupCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            activity.rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
