/*
 * Button handler that does nothing in any mode. The AlertDialog closes itself when its button is
 * pressed.
 */
package app.listener;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public CancelDialogListener (int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (mode)
        {
            case 0:
            break;
            default:
        }
    }
}
