/* Stand-in for blankj AndroidUtilCode's FragmentUtils (see com.blankj.utilcode.util.Utils). */
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class FragmentUtils {
    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction().add(containerId, add, add.getClass().getName()).commit();
    }

    /** Puts dest in src's container in place of src, with the given animations. */
    public static void replace(Fragment srcFragment, Fragment destFragment, int enterAnim, int exitAnim) {
        View container = (View) srcFragment.getView().getParent();
        srcFragment.getFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim)
                .replace(container.getId(), destFragment, destFragment.getClass().getName())
                .commit();
    }
}
