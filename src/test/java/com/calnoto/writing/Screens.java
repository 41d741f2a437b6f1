package com.calnoto.writing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Test helper: the dialog an activity shows, and a button of it found by its text.
 */
public final class Screens {
    private Screens() {
    }

    /** The dialog fragment the activity shows last, or null. */
    public static DialogFragment dialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) found = (DialogFragment) f;
        }
        return found;
    }

    /** The dialog's button with this text, or null. */
    public static Button button(DialogFragment dialog, CharSequence text) {
        return button(dialog.getDialog().getWindow().getDecorView(), text);
    }

    private static Button button(View root, CharSequence text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
