// Stand-in for Play services' remote call that checks location settings.
package remote;

import settings.SettingsRequest;

public final class SettingsOperation {
    public final SettingsRequest request;

    public SettingsOperation(int kind, SettingsRequest request) {
        this.request = request;
    }
}
