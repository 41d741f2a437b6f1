/* Stand-in for android-styled-dialogs (see com.avast.android.dialogs.core.BaseDialogFragment). */
package com.avast.android.dialogs.iface;

public interface INeutralButtonDialogListener {
    void onNeutralButtonClicked(int requestCode);
}
