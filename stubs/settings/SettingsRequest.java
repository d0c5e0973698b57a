// Stand-in for Play services' LocationSettingsRequest.
package settings;

import java.util.List;

public final class SettingsRequest {
    public final List requests;

    /**
     * Drops alwaysShow and needBle.
     */
    public SettingsRequest(List requests, boolean alwaysShow, boolean needBle) {
        this.requests = requests;
    }
}
