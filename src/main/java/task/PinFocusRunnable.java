/*
 * Holds an activity and a view, and when run asks that activity's input method service to show the
 * soft keyboard for that view.
 */
package task;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvadex.www.countdowntimer.PinActivity;

/**
 * Shows the soft keyboard for the PIN screen's first digit field.
 */
public final class PinFocusRunnable implements Runnable {
    public final PinActivity activity;
    public final View view;

    public PinFocusRunnable(PinActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the input method
        // may decline to open the keyboard.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
