/*
 * Reads its characters from a bundled text asset, with leading and trailing whitespace trimmed.
 */
package app.learning;

import app.net.AppUtils;

/**
 * The common characters every child learns first, from the asset children_char.txt.
 */
public class ChildrenCharFragment extends CharListFragment {

    @Override
    public String loadText() {
        return AppUtils.readAssetText(getActivity(), "children_char.txt").trim();
    }
}
