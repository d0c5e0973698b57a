/*
 * Static steps for building a Wi-Fi network specifier: a caller creates a builder, then passes it
 * through the SSID and passphrase steps, each of which returns the same builder so the calls
 * chain.
 */
package wifi;

import android.net.wifi.WifiNetworkSpecifier;

/**
 * The device's own network: "Presentation Timer" with the WPA2 passphrase "12345678".
 */
public final class SpecifierHelper {
    public static WifiNetworkSpecifier.Builder newBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    public static WifiNetworkSpecifier.Builder applySsid(WifiNetworkSpecifier.Builder builder) {
        return builder.setSsid("Presentation Timer");
    }

    public static WifiNetworkSpecifier.Builder applyPassphrase(WifiNetworkSpecifier.Builder builder) {
        return builder.setWpa2Passphrase("12345678");
    }
}
