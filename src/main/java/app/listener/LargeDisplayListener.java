/*
 * Reacts to the large-display switch. Turning it on opens a dialog whose buttons are
 * LargeDisplayDialogListener instances, 0 for Yes and 1 for No. Turning it off sends the off
 * request directly. The activity's largeTimerEnabled flag is the value the switch is restored from
 * when a request fails.
 */
package app.listener;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.obvadex.www.countdowntimer.R;
import com.obvadex.www.countdowntimer.TimerActionActivity;

public final class LargeDisplayListener implements CompoundButton.OnCheckedChangeListener{
    public final TimerActionActivity activity;
    public final SwitchCompat toggle;

    public LargeDisplayListener(TimerActionActivity activity, SwitchCompat toggle) {
        this.activity = activity;
        this.toggle = toggle;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        TimerActionActivity activity = this.activity;
        SwitchCompat toggle = this.toggle;
        if (isChecked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // setCancelable(false) leaves Yes or No as the only way out, so the checked switch is
            // always settled by LargeDisplayDialogListener.
            builder.setTitle("LARGE display?").setIcon(R.drawable.ic_timer).setMessage("Using LARGE display will hide speaker's name").setCancelable(false).setPositiveButton("Yes", new LargeDisplayDialogListener(activity, toggle, 0)).setNegativeButton("No", new LargeDisplayDialogListener(activity, toggle, 1)).show();
            return;
        }
        // If the off request fails, the flag stays as it was and the switch is set back to it,
        // with this listener off so that no dialog opens.
        if (TimerActionActivity.sendRequest("large_timer=0") != null) {
            activity.largeTimerEnabled = false;
            // The switch is already unchecked here, so setChecked(false) does not change its state
            // and does not call this listener again.
            toggle.setChecked(false);
            activity.updateLargeDisplay(toggle);
        } else {
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(activity.largeTimerEnabled);
            toggle.setOnCheckedChangeListener(this);
        }
    }
}
