/*
 * Installs a ContentLoadListener on every tab page after AbFragment's own onCreate has run, so all
 * subclasses inherit it.
 */
package app.learning;

import android.os.Bundle;

import com.ab.fragment.AbFragment;

/**
 * Base of the tab pages: the content shows once the page has loaded (ContentLoadListener).
 */
public class BaseFragment extends AbFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbFragmentOnLoadListener(new ContentLoadListener(this));
    }
}
