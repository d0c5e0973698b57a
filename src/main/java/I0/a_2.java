package I0;

import android.net.ConnectivityManager;
import android.net.Network;

public final class a_2 {
    /**
     * Binds the process to the network, so that later sockets use it.
     */
    public static void k(ConnectivityManager connectivityManager, Network network) {
        connectivityManager.bindProcessToNetwork(network);
    }
}
