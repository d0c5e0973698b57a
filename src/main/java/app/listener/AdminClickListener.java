/*
 * Handles taps on the connection screen: mode 0 runs the activity's next setup step, and any other
 * mode counts taps to open a hidden admin dialog. The tap count lives on the activity, so it
 * carries over between clicks and between listener instances. The admin dialog passes its two
 * buttons to AdminDialogListener, which sends commands to the device.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.obvadex.www.countdowntimer.ConnectionActivity;
import com.obvadex.www.countdowntimer.R;

public final class AdminClickListener implements View.OnClickListener
{
    public final int mode;
    public final ConnectionActivity activity;
    public AdminClickListener (ConnectionActivity connectionActivity, int mode)
    {
        this.mode = mode;
        this.activity = connectionActivity;
    }
    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                this.activity.runSetupStep ();
            break;
            default:
                // Taps count only while the action button text contains "Next". At other times
                // they are ignored and the count is left unchanged.
                if (this.activity.actionButton.getText ().toString ().contains ("Next"))
                {
                    this.activity.adminTapCount = 1 + this.activity.adminTapCount;
                    // The count starts at zero, so taps one to three only raise it. The fourth tap
                    // opens the dialog and resets the count to 0.
                    if (this.activity.adminTapCount > 3)
                    {
                        this.activity.adminTapCount = 0;
                        // The dialog is not cancelable, so back or an outside tap won't close it
                        // and the user must pick a button.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle("Admin mode").setIcon(R.drawable.ic_gear).setMessage("Select test").setCancelable(false);
                        DialogInterface.OnClickListener debugListener = new AdminDialogListener(this.activity, 0);
                        AlertDialog.Builder negativeBuilder = builder.setNegativeButton("DEBUG MODE", debugListener);
                        AdminDialogListener resetListener = new AdminDialogListener(this.activity, 1);
                        AlertDialog.Builder positiveBuilder = negativeBuilder.setPositiveButton("RESET", resetListener);
                        positiveBuilder.show ();
                    }
                }
        }
    }
}
