// Stand-in for androidx.core's ActivityCompat.shouldShowRequestPermissionRationale, for the fine
// location permission.
package api;

import android.Manifest;
import android.app.Activity;

public final class RationaleHelper {
    public static boolean shouldShow(Activity activity) {
        // Needs API 23, whereas ActivityCompat returns false on older versions.
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
