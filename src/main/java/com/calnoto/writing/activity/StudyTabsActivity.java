/*
 * Tabbed record screen with four pages: history, course history, custom characters and favorites.
 * postTask creates the page fragments and their titles, then runs the given task. onCreate selects
 * the tab named by the page num extra. Refresh requests and positive dialog clicks go to the
 * fragment at currentTab when it implements the matching interface.
 */
package com.calnoto.writing.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import app.lib.base.ui.refresh.Refreshable;

import app.learning.CustomCharFragment;
import app.learning.FavorFragment;
import app.learning.HistoryFragment;
import app.learning.TraceListFragment;
import app.writing.ui.AbstractTabActivity;
import app.writing.ui.StudyTabExpandListener;
import app.writing.ui.StudyTabPageListener;

import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;
import com.calnoto.writing.R;
import com.calnoto.writing.model.JiaoCaiCode;
import com.calnoto.writing.model.LearnTrace;

public class StudyTabsActivity extends AbstractTabActivity
        implements Refreshable, IPositiveButtonDialogListener {
    /**
     * Index into mFragments that refresh and onPositiveButtonClicked use to choose which page
     * receives the call.
     */
    public int currentTab = 0;
    public boolean expanded = false;
    public Button rightButton;

    @Override
    public String getTitleText() {
        return getString(R.string.record_of_writing);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRightButton();
        setPageChangeListener(new StudyTabPageListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the first tab is selected.
            int pageNumber = intent.getIntExtra("page num", 0);
            selectTab(pageNumber);
        }
    }

    private void setupRightButton() {
        mAbTitleBar.clearRightView();
        // The caption follows expanded: false, the starting value, shows the collapse text, and
        // true shows the expand text.
        int captionId = R.string.expand;
        if (!expanded) {
            captionId = R.string.collapse;
        }
        rightButton = addRightButton(captionId, new StudyTabExpandListener(this));
    }

    @Override
    public void postTask(Runnable task) {
        // The three arrays are parallel: index i gives the page class, its title resource and the
        // book code stored in its trace.
        Class[] pageClazz = {HistoryFragment.class, TraceListFragment.class,
                CustomCharFragment.class, FavorFragment.class};
        int[] titleIds = {R.string.review, R.string.review_course,
                R.string.custom_chinese, R.string.favor};
        String[] plans = new String[]{"HISTORY",
                "HISTORY_COURSE",
                "CUSTOM",
                "FAVOR"};

        for (int i = 0; i < pageClazz.length; ++i) {
            try {
                // Pages are created by reflection through their no-argument constructors. If that
                // fails, the error is logged and the page is skipped in both mFragments and
                // tabTitles, because both adds come after creation. This keeps titles aligned with
                // pages.
                Fragment page = (Fragment) pageClazz[i].newInstance();
                String title = getString(titleIds[i]);
                Bundle args = new Bundle();
                LearnTrace trace = new LearnTrace();
                JiaoCaiCode jiaoCaiCode = new JiaoCaiCode();
                jiaoCaiCode.setCode("OTHER");
                jiaoCaiCode.setName("OTHER");
                trace.setPublish(jiaoCaiCode);
                jiaoCaiCode = new JiaoCaiCode();
                jiaoCaiCode.setCode(plans[i]);
                jiaoCaiCode.setName(title);
                trace.setBook(jiaoCaiCode);
                // Each page gets a trace with publish OTHER and a book whose code is its plan and
                // whose name is its tab title.
                args.putSerializable("learn_trace", trace);
                page.setArguments(args);
                mFragments.add(page);
                tabTitles.add(title);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Runs only after all pages are added, so the task sees the complete lists.
        task.run();
    }

    @Override
    public void refresh(int index) {
        Fragment currentPage = mFragments.get(currentTab);
        if (currentPage instanceof Refreshable) {
            Refreshable refresh = (Refreshable) currentPage;
            refresh.refresh(index);
        }
    }

    /**
     * A page's dialog (the history delete prompt) reports its button here; it is handed on to the
     * current page, as refresh is.
     */
    @Override
    public void onPositiveButtonClicked(int requestCode) {
        Fragment currentPage = mFragments.get(currentTab);
        if (currentPage instanceof IPositiveButtonDialogListener) {
            ((IPositiveButtonDialogListener) currentPage).onPositiveButtonClicked(requestCode);
        }
    }

}
