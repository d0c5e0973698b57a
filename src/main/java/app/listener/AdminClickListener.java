package app.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.obvadex.www.countdowntimer.ConnectionActivity;
import com.obvadex.www.countdowntimer.R;

/**
 * Mode 0 runs the next setup step. Other modes count taps on the action button and open the admin
 * dialog.
 */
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
                // Taps are counted only while the button label contains "Next".
                if (this.activity.actionButton.getText ().toString ().contains ("Next"))
                {
                    this.activity.unusedCount = 1 + this.activity.unusedCount;
                    // The fourth counted tap opens the dialog and resets the counter to zero.
                    if (this.activity.unusedCount > 3)
                    {
                        this.activity.unusedCount = 0;
                        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity).setTitle("Admin mode").setIcon(R.drawable.ic_gear).setMessage("Select test").setCancelable(false);
                        DialogInterface.OnClickListener positiveListener = new AdminDialogListener(this.activity, 0);
                        // The variable names are swapped: the DEBUG MODE listener, mode 0, sits on
                        // the negative button, and RESET, mode 1, sits on the positive button.
                        AlertDialog.Builder positiveBuilder = builder.setNegativeButton("DEBUG MODE", positiveListener);
                        AdminDialogListener negativeListener = new AdminDialogListener(this.activity, 1);
                        AlertDialog.Builder negativeBuilder = positiveBuilder.setPositiveButton("RESET", negativeListener);
                        negativeBuilder.show ();
                    }
                }
        }
    }
}
