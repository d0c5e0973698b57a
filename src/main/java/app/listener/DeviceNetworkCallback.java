/*
 * When the requested network becomes available, makes it the process default, sets the activity's
 * timeSent flag, and posts a SetupRunnable with code 12 to the UI thread.
 */
package app.listener;

import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

import com.obvadex.www.countdowntimer.ConnectionActivity;

public final class DeviceNetworkCallback extends ConnectivityManager.NetworkCallback
{
    public final ConnectionActivity activity;
    public DeviceNetworkCallback (ConnectionActivity connectionActivity)
    {
        this.activity = connectionActivity;
    }
    @Override
    public final void onAvailable(Network network)
    {
        // Sockets the process opens from now on use this network by default.
        ConnectivityManager.setProcessDefaultNetwork (network);
        this.activity.timeSent = true;
        Log.i ("device: ", "sync");
        // onAvailable runs on a system callback thread, so the UI work is posted.
        this.activity.runOnUiThread (new SetupRunnable(12, this));
    }
}
