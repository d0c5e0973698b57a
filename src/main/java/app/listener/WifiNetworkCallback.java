/*
 * When the requested network becomes available, binds it through NetworkBinder using the stored
 * ConnectivityManager. It then sets the activity's timeSent flag and posts a SetupRunnable with
 * code 11 to the UI thread.
 */
package app.listener;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.obvadex.www.countdowntimer.ConnectionActivity;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback
{
    public final ConnectionActivity activity;
    public final ConnectivityManager connectivityManager;
    public WifiNetworkCallback (ConnectionActivity connectionActivity, ConnectivityManager cm)
    {
        this.activity = connectionActivity;
        this.connectivityManager = cm;
    }

    @Override
    public final void onAvailable(Network network)
    {
        super.onAvailable (network);
        wifi.NetworkBinder.bind (this.connectivityManager, network);
        this.activity.timeSent = true;
        Log.i ("wifi: ", "sync");
        // The callback runs off the UI thread, so the step is posted with runOnUiThread. The
        // runnable gets this callback, not the activity.
        this.activity.runOnUiThread (new SetupRunnable(11, this));
    }
}
