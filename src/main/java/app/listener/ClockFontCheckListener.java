/*
 * Handles checked changes on the clock screen's font controls, sending a single time_font setting
 * through ClockActivity.fetchSettings as soon as a choice becomes checked, without waiting for the
 * screen's send button. The reply is discarded. The class can also act as a Chip's listener and
 * pass events on to it.
 */
package app.listener;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.obvadex.www.countdowntimer.ClockActivity;
import com.google.android.material.chip.Chip;

/**
 * Indices 0 and 1 send time font 1 or 2 when checked. Any other index forwards the event to the
 * Chip's own listener.
 */
public final class ClockFontCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int actionIndex;
    /**
     * Read only in the default branch, where it must be a Chip.
     */
    public final KeyEvent.Callback callback;

    public ClockFontCheckListener(KeyEvent.Callback callback, int actionIndex){
        this.actionIndex = actionIndex;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (actionIndex){
            case 0: {
        		// Unchecking sends nothing, so only the newly selected font is reported.
        		if (isChecked)
        		    ClockActivity.fetchSettings("time_font=1");
        	}
            break;
            case 1: {
        		if (isChecked) {
        			ClockActivity.fetchSettings("time_font=2");
        		}
        	}
            break;
            default: {
                // This cast throws ClassCastException when callback is not a Chip.
                Chip chip = (Chip)callback;
                if (chip.onCheckedChangeListenerInternal != null) {
                    chip.onCheckedChangeListenerInternal.onCheckedChanged(buttonView, isChecked);
                }
            }
        }

    }
}
