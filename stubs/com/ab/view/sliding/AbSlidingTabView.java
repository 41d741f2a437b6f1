/*
 * Stand-in for andbase's sliding tabs (com.ab.view.sliding, served by no registry): a row of text
 * tabs above a ViewPager of native fragments. The shown page gets setUserVisibleHint(true).
 */
package com.ab.view.sliding;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingTabView extends LinearLayout {
    private final LinearLayout tabLayout;
    private final ViewPager viewPager;
    private final List<String> titles = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final FragmentAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int tabTextColor = 0xFF000000;
    private int tabSelectColor = 0xFF000000;
    private int tabBackgroundResource;
    private final int[] tabPadding = new int[4];
    private int selected;

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        tabLayout = new LinearLayout(context);
        scroll.addView(tabLayout);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        adapter = new FragmentAdapter(((Activity) context).getFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        updateTabs();
    }

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
        updateTabs();
    }

    public void setTabBackgroundResource(int resId) {
        tabBackgroundResource = resId;
    }

    public void setTabLayoutBackgroundResource(int resId) {
        tabLayout.setBackgroundResource(resId);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        tabPadding[0] = left;
        tabPadding[1] = top;
        tabPadding[2] = right;
        tabPadding[3] = bottom;
    }

    /** Marks tab index as the selected one. */
    public void setCurrentItem(int index) {
        selected = index;
        updateTabs();
    }

    public void addItemViews(List<String> tabTexts, List<Fragment> pages) {
        titles.addAll(tabTexts);
        fragments.addAll(pages);
        for (int i = tabLayout.getChildCount(); i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(tabPadding[0], tabPadding[1], tabPadding[2], tabPadding[3]);
            if (tabBackgroundResource != 0) tab.setBackgroundResource(tabBackgroundResource);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab);
        }
        adapter.notifyDataSetChanged();
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            tab.setTextColor(i == selected ? tabSelectColor : tabTextColor);
            tab.setSelected(i == selected);
        }
    }

    /** Pages of native fragments, kept in the fragment manager and detached when far away. */
    private class FragmentAdapter extends PagerAdapter {
        private final FragmentManager fragmentManager;
        private FragmentTransaction transaction;
        private Fragment primary;

        FragmentAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(position);
            if (fragment.isAdded()) {
                transaction.attach(fragment);
            } else {
                transaction.add(container.getId(), fragment, "page:" + position);
            }
            if (fragment != primary) {
                fragment.setMenuVisibility(false);
                fragment.setUserVisibleHint(false);
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            transaction.detach((Fragment) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            if (fragment != primary) {
                if (primary != null) {
                    primary.setMenuVisibility(false);
                    primary.setUserVisibleHint(false);
                }
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
                primary = fragment;
            }
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (transaction != null) {
                transaction.commitAllowingStateLoss();
                transaction = null;
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }
    }
}
