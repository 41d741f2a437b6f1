/*
 * Stand-in for andbase's AbFragment (see com.ab.activity.AbActivity): shows a loading view over
 * the content of onCreateContentView until showContentView; the load listener hears when to load.
 */
package com.ab.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AbFragment extends Fragment {

    public interface AbFragmentOnLoadListener {
        void onLoad();
    }

    private AbFragmentOnLoadListener loadListener;
    private View contentView;
    private View loadView;

    public void setAbFragmentOnLoadListener(AbFragmentOnLoadListener listener) {
        loadListener = listener;
    }

    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        contentView = onCreateContentView(inflater, container, savedInstanceState);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            root.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadView = new ProgressBar(getActivity());
        root.addView(loadView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (loadListener != null) {
            loadListener.onLoad();
        } else {
            showContentView();
        }
        return root;
    }

    public void showContentView() {
        if (loadView != null) loadView.setVisibility(View.GONE);
        if (contentView != null) contentView.setVisibility(View.VISIBLE);
    }
}
