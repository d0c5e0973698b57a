package wifi;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkBinder {
    /**
     * Binds the process to the network, so that later sockets use it.
     */
    public static void bind(ConnectivityManager connectivityManager, Network network) {
        // The binding lasts for the whole process until it is bound again. Passing null unbinds
        // it.
        connectivityManager.bindProcessToNetwork(network);
    }
}
