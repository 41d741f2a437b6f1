/*
 * Stand-in for android-styled-dialogs (com.avast.android.dialogs, served by no registry): a support
 * DialogFragment built from title, message, view and up to three buttons. Button listeners are
 * the target fragment and the host activity that implement the listener type.
 */
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialogFragment extends DialogFragment {
    protected int mRequestCode;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        Builder builder = build(new Builder(getActivity()));
        dialog.setContentView(builder.create());
        return dialog;
    }

    protected abstract Builder build(Builder initialBuilder);

    @SuppressWarnings("unchecked")
    protected <T> List<T> getDialogListeners(Class<T> listenerInterface) {
        List<T> listeners = new ArrayList<T>();
        Fragment target = getTargetFragment();
        if (listenerInterface.isInstance(target)) listeners.add((T) target);
        if (getActivity() == null) return listeners;
        if (listenerInterface.isInstance(getActivity())) listeners.add((T) getActivity());
        return listeners;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private final List<Object[]> buttons = new ArrayList<Object[]>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * All three button kinds share one list and appear left to right in the order they were
         * set, so SimpleDialogFragment's build puts the positive button leftmost; the library
         * instead gives positive, negative and neutral buttons fixed places of their own.
         */
        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            buttons.add(new Object[]{text, listener});
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            buttons.add(new Object[]{text, listener});
            return this;
        }

        public Builder setNeutralButton(CharSequence text, View.OnClickListener listener) {
            buttons.add(new Object[]{text, listener});
            return this;
        }

        View create() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(20);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                ScrollView scroll = new ScrollView(context);
                scroll.addView(messageView);
                root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                root.addView(view);
            }
            LinearLayout buttonBar = new LinearLayout(context);
            for (Object[] button : buttons) {
                Button b = new Button(context);
                b.setText((CharSequence) button[0]);
                b.setOnClickListener((View.OnClickListener) button[1]);
                buttonBar.addView(b);
            }
            root.addView(buttonBar);
            return root;
        }
    }
}
