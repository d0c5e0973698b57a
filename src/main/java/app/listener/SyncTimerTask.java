/*
 * Timer task that, on each run, posts a SetupRunnable with code 13 to the connection activity's UI
 * thread. The post is needed because Timer runs tasks on its own background thread.
 */
package app.listener;

import com.obvadex.www.countdowntimer.ConnectionActivity;

import java.util.TimerTask;

public final class SyncTimerTask extends TimerTask
{
    public final ConnectionActivity activity;
    public SyncTimerTask (ConnectionActivity connectionActivity)
    {
        this.activity = connectionActivity;
    }

    @Override
    public final void run()
    {
        this.activity.runOnUiThread (new SetupRunnable(13, this.activity));
    }
}
