/* Stand-in for android-styled-dialogs (see com.avast.android.dialogs.core.BaseDialogFragment). */
package com.avast.android.dialogs.iface;

public interface IPositiveButtonDialogListener {
    void onPositiveButtonClicked(int requestCode);
}
