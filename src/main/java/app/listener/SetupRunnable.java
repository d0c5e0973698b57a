package app.listener;

import com.obvadex.www.countdowntimer.ConnectionActivity;

/**
 * Setup work posted to the UI thread: 11 and 12 send the date and time once the device network is
 * there, 13 checks the WiFi connection.
 */
public final class SetupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SetupRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any kind other than 11 or 12 runs the WiFi check, so target must then be the
        // ConnectionActivity.
        switch (kind) {
            // Both network callbacks lead to the same date and time send.
            case 11:
                ((WifiNetworkCallback) target).activity.syncTime();
                break;
            case 12:
                ((DeviceNetworkCallback) target).activity.syncTime();
                break;
            default:
                ((ConnectionActivity) target).checkWifiConnection();
        }
    }
}
