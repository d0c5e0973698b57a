/*
 * Handles the Yes and No buttons of the large-display confirmation dialog that
 * LargeDisplayListener opens. Yes asks the server to turn the large timer on and keeps the switch
 * checked if the response is non-null. No, or a Yes whose request fails, clears largeTimerEnabled,
 * unchecks the switch and refreshes the display through updateLargeDisplay.
 */
package app.listener;

import android.content.DialogInterface;

import androidx.appcompat.widget.SwitchCompat;

import com.obvadex.www.countdowntimer.TimerActionActivity;

public final class LargeDisplayDialogListener implements DialogInterface.OnClickListener {
    public final TimerActionActivity activity;
    /**
     * LargeDisplayListener passes 0 for the Yes button and 1 for No; any value other than 0 takes
     * the No path.
     */
    public final int action;
    public final SwitchCompat toggle;

    public LargeDisplayDialogListener(TimerActionActivity timerActionActivity, SwitchCompat toggle, int action) {
        this.action = action;
        this.activity = timerActionActivity;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                TimerActionActivity activity = this.activity;
                // The flag is set before sending; if the request returns null, this falls
                // through to No, which clears the flag and unchecks the switch.
                activity.largeTimerEnabled = true;
                if (TimerActionActivity.sendRequest("large_timer=1") != null) {
                    this.toggle.setChecked(true);
                    activity.updateLargeDisplay(this.toggle);
                    return;
                }
            default:
                TimerActionActivity activity2 = this.activity;
                activity2.largeTimerEnabled = false;
                // If LargeDisplayListener is on this switch, unchecking a checked switch calls its
                // onCheckedChanged with false, which sends large_timer=0.
                this.toggle.setChecked(false);
                activity2.updateLargeDisplay(this.toggle);
                return;
        }
    }
}
