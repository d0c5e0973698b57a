// Stand-in for androidx.core's ContextCompat.checkSelfPermission and
// ActivityCompat.requestPermissions.
package services;

import android.app.Activity;
import android.content.Context;

public final class PermissionCompat {
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /**
     * Skips ActivityCompat's check for null or empty permissions.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
