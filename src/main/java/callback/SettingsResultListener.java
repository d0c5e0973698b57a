package callback;

import com.obvadex.www.countdowntimer.ConnectionActivity;

import task.TaskResult;

/**
 * Takes the finished location settings check: satisfied settings continue the setup, others start
 * their resolution for request code 1, which onActivityResult continues or closes.
 */
public final class SettingsResultListener {
    public final ConnectionActivity activity;

    public SettingsResultListener(ConnectionActivity activity) {
        this.activity = activity;
    }

    public final void onComplete(TaskResult task) {
        if (task.satisfied) {
            activity.runSetupStep();
        } else {
            // Request code 1 must match what onActivityResult checks. RESULT_OK there continues
            // the setup, and RESULT_CANCELED closes the screen.
            activity.startActivityForResult(task.resolution, 1);
        }
    }
}
