/*
 * Runs the admin dialog's choices on the connection activity. Mode 0 sends device command 0, mode
 * 1 sends device command 2, and any other mode asks for fine location permission. The which
 * argument is ignored, so only the mode fixed at construction decides the action.
 */
package app.listener;

import android.Manifest;
import android.content.DialogInterface;

import com.obvadex.www.countdowntimer.ConnectionActivity;

public final class AdminDialogListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final ConnectionActivity activity;
    public AdminDialogListener (ConnectionActivity connectionActivity, int mode)
    {
        this.mode = mode;
        this.activity = connectionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (mode)
        {
            case 0:
            {
                this.activity.runDeviceCommand (0);
            }
            break;
            case 1:
            {
                this.activity.runDeviceCommand (2);
            }
            break;
            default:
            {
                services.PermissionCompat.requestPermissions (this.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }
        }
    }
}
