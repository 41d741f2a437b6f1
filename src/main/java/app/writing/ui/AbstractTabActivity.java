/*
 * Base screen for tabbed pages. onCreate inflates the tab_top layout and takes the title bar text
 * from the subclass's getTitleText. It then styles the sliding tab view and hands a TabLoader to
 * the subclass's postTask to fill the tabs. mFragments and tabTitles are public lists indexed by
 * tab position, so they must stay in step with the pages shown. selectTab and
 * setPageChangeListener can only be used after onCreate has set slidingTabView.
 */
package app.writing.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ab.view.sliding.AbSlidingTabView;
import com.calnoto.writing.R;

import app.constants.AppConstants;
import app.net.NetService;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTabActivity extends BaseActivity implements AppConstants {
    public NetService manager;
    public AbSlidingTabView slidingTabView;

    public List<Fragment> mFragments = new ArrayList<Fragment>();
    public List<String> tabTitles = new ArrayList<String>();

    public void selectTab(int tabIndex) {
        // Moves both the tab strip highlight and the pager, so the two agree; tabIndex must be a
        // valid page index.
        slidingTabView.setCurrentItem(tabIndex);
        slidingTabView.getViewPager().setCurrentItem(tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用xml形式添加View
        this.setAbContentView(R.layout.tab_top);
        this.initTitleBar(getTitleText());
        manager = NetService.getInstance();

        slidingTabView = (AbSlidingTabView) this.findViewById(R.id.mAbSlidingTabView);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        slidingTabView.getViewPager().setOffscreenPageLimit(3);
        slidingTabView.setTabTextColor(0xFF000000);
        slidingTabView.setTabSelectColor(Color.rgb(0x1e, 0xa8, 0x83));

        //间距样式
        slidingTabView.setTabBackgroundResource(R.drawable.tab_bg);
        slidingTabView.setTabLayoutBackgroundResource(R.drawable.slide_top);
        slidingTabView.setTabPadding(20, 8, 20, 8);

        // Comes after the view setup because TabLoader receives this activity with slidingTabView
        // already assigned and styled; when it actually runs is up to the subclass's postTask.
        postTask(new TabLoader(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener listener) {
        slidingTabView.setOnPageChangeListener(listener);
    }

    public abstract void postTask(Runnable runnable);

    public abstract String getTitleText();
}
