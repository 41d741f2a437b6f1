/* Stand-in for android-styled-dialogs (see com.avast.android.dialogs.core.BaseDialogFragment). */
package com.avast.android.dialogs.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

public class SimpleDialogFragment extends BaseDialogFragment {
    public static final String TAG = "simple_dialog";
    /**
     * The dialog's settings live in fields of this fragment, not in its arguments Bundle as in the
     * library, so a fragment the system recreates after a configuration change or process death
     * has a null title, message and buttons and a request code of 0, and shows an empty dialog.
     */
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;

    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager);
    }

    @Override
    protected Builder build(Builder builder) {
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (IPositiveButtonDialogListener listener : getDialogListeners(IPositiveButtonDialogListener.class)) {
                        listener.onPositiveButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (INegativeButtonDialogListener listener : getDialogListeners(INegativeButtonDialogListener.class)) {
                        listener.onNegativeButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (INeutralButtonDialogListener listener : getDialogListeners(INeutralButtonDialogListener.class)) {
                        listener.onNeutralButtonClicked(mRequestCode);
                    }
                    dismiss();
                }
            });
        }
        return builder;
    }

    public static class SimpleDialogBuilder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private final SimpleDialogFragment fragment = new SimpleDialogFragment();

        SimpleDialogBuilder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public SimpleDialogBuilder setTitle(CharSequence title) {
            fragment.title = title;
            return this;
        }

        public SimpleDialogBuilder setTitle(int titleResId) {
            return setTitle(context.getString(titleResId));
        }

        public SimpleDialogBuilder setMessage(CharSequence message) {
            fragment.message = message;
            return this;
        }

        public SimpleDialogBuilder setPositiveButtonText(int textResId) {
            fragment.positiveText = context.getString(textResId);
            return this;
        }

        public SimpleDialogBuilder setNegativeButtonText(int textResId) {
            return setNegativeButtonText(context.getString(textResId));
        }

        public SimpleDialogBuilder setNegativeButtonText(CharSequence text) {
            fragment.negativeText = text;
            return this;
        }

        public SimpleDialogBuilder setNeutralButtonText(CharSequence text) {
            fragment.neutralText = text;
            return this;
        }

        public SimpleDialogBuilder setRequestCode(int requestCode) {
            fragment.mRequestCode = requestCode;
            return this;
        }

        public SimpleDialogFragment show() {
            fragment.show(fragmentManager, TAG);
            return fragment;
        }
    }
}
