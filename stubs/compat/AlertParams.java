// Stand-in for androidx.appcompat's AlertController.AlertParams: what the dialog builder shows.
package compat;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class AlertParams {
    public final Context context;
    public View view;
    public CharSequence title, message;
    public CharSequence positiveButtonText, negativeButtonText, neutralButtonText;
    public DialogInterface.OnClickListener positiveButtonListener, negativeButtonListener, neutralButtonListener;
    public Drawable neutralButtonIcon;

    /**
     * Sets no inflater and leaves cancelable false, unlike appcompat's AlertParams.
     */
    public AlertParams(Context context) {
        this.context = context;
    }
}
