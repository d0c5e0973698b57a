// Stand-in for Play services' SettingsClient, no rebuilt service: the check is satisfied when the
// platform's LocationManager reports location on, else its resolution opens the system's location
// settings.
package services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import api.ApiCall;
import client.ApiClient;
import client.ClientOptions;
import client.ClientSettings;
import task.TaskResult;

public final class LocationSettingsClient extends ApiClient {
    private final Activity activity;

    public LocationSettingsClient(Activity activity, Activity host, ApiRegistry api, ClientOptions options, ClientSettings settings) {
        this.activity = activity;
    }

    @Override
    public TaskResult execute(int method, ApiCall call) {
        // Ignores method and call and completes at once, unlike Play services.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        TaskResult result = new TaskResult();
        result.satisfied = locationManager.isLocationEnabled();
        if (!result.satisfied) {
            result.resolution = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }
        synchronized (result.lock) {
            result.complete = true;
        }
        return result;
    }
}
