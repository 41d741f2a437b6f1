/*
 * Adapts the AbFragment load callback so that a finished load switches the given BaseFragment to
 * its content view.
 */
package app.learning;

import com.ab.fragment.AbFragment;

/**
 * 显示页面内容
 */
public class ContentLoadListener implements AbFragment.AbFragmentOnLoadListener {
    private final BaseFragment fragment;
    public ContentLoadListener(BaseFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onLoad() {
        fragment.showContentView();
    }
}
