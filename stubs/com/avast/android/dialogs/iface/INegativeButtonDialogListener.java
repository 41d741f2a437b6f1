/* Stand-in for android-styled-dialogs (see com.avast.android.dialogs.core.BaseDialogFragment). */
package com.avast.android.dialogs.iface;

public interface INegativeButtonDialogListener {
    void onNegativeButtonClicked(int requestCode);
}
