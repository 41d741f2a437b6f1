/*
 * Finds UI pieces for tests by walking fragment and view trees: the last dialog fragment of an
 * activity, a button inside a dialog by its exact text, and the RecyclerView bound to a given
 * adapter so that one of its items can be clicked. The view searches are depth-first, recursing
 * into every ViewGroup child, and return the first match or null.
 */
package com.calnoto.writing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

/**
 * Test helper: the dialog an activity shows, a button of it found by its text, and a tap on a
 * list's item.
 */
public final class Screens {
    private Screens() {
    }

    /** The dialog fragment the activity shows last, or null. */
    public static DialogFragment dialog(FragmentActivity activity) {
        // Idling first runs pending fragment transactions, so a dialog shown just before this call
        // is already in the manager's list.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // found keeps being overwritten, so the last dialog fragment in the manager's order
            // wins.
            if (f instanceof DialogFragment) found = (DialogFragment) f;
        }
        return found;
    }

    /** The dialog's button with this text, or null. */
    public static Button button(DialogFragment dialog, CharSequence text) {
        // getDialog is dereferenced directly, so the dialog must already have been created or this
        // throws NullPointerException.
        return button(dialog.getDialog().getWindow().getDecorView(), text);
    }

    /** Lays the screen out and taps the item at position of the list that shows adapter. */
    public static void tapItem(Activity activity, RecyclerView.Adapter adapter, int position) {
        RecyclerView list = list(activity.getWindow().getDecorView(), adapter);
        // Scrolling makes the RecyclerView bind a holder for position, and the 100 ms of idling
        // lets layout run so that findViewHolderForAdapterPosition does not return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Throws NullPointerException if no list shows adapter or if no holder was laid out for
        // position.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static RecyclerView list(View root, RecyclerView.Adapter adapter) {
        // Matches by adapter identity, not equality, so the right list is found even when a screen
        // holds several.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() == adapter) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Button button(View root, CharSequence text) {
        // text's own equals is called with the button's text as a String, so only a String
        // argument matches; a StringBuilder or a spanned text never will.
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
