/*
 * Drives the timer control buttons. Each action code sends one timer request and, only on a
 * non-null response, changes which of the start, pause and stop buttons are visible. Code 3 asks
 * for confirmation before extending time, and any other code closes the screen.
 */
package app.listener;

import android.app.AlertDialog;
import android.view.View;

import com.obvadex.www.countdowntimer.R;
import com.obvadex.www.countdowntimer.TimerActionActivity;

public final class TimerActionClickListener implements View.OnClickListener{
    public final TimerActionActivity activity;
    public final int action;

    public TimerActionClickListener(TimerActionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TimerActionActivity activity = this.activity;
        switch (this.action) {
            case 0:
                if (TimerActionActivity.sendRequest("timer_start=1") != null) {
                    // After a successful start, only the pause button stays visible; start and
                    // stop are hidden.
                    activity.startButton.setVisibility(View.GONE);
                    activity.pauseButton.setVisibility(View.VISIBLE);
                    activity.stopButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                if (TimerActionActivity.sendRequest("timer_pause=1") != null) {
                    // Pausing swaps the pause button for the stop button, and the timer_pause=0
                    // case below reverses that swap.
                    activity.pauseButton.setVisibility(View.GONE);
                    activity.stopButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 2:
                if (TimerActionActivity.sendRequest("timer_pause=0") != null) {
                    activity.pauseButton.setVisibility(View.VISIBLE);
                    activity.stopButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                // Back or an outside touch cannot dismiss this dialog. Yes is a
                // FinishOnClickListener with code 4, and No a CancelDialogListener with code 1.
                alertDialogBuilder.setTitle("Extra time").setIcon(R.drawable.ic_timer).setMessage("Are you sure you want to extend time?").setCancelable(false).setPositiveButton("Yes", new FinishOnClickListener(activity,4)).setNegativeButton("No", new CancelDialogListener(1)).show();
                return;
            default:
                activity.finish();
                return;
        }
    }
}
