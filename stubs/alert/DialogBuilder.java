// Stand-in for androidx.appcompat's AlertDialog.Builder, on the platform's AlertDialog.Builder.
package alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import compat.AlertParams;

public final class DialogBuilder {
    public final AlertParams params;

    public DialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    /**
     * create builds the platform's android.app.AlertDialog, while the androidx builder returns an
     * appcompat AlertDialog.
     */
    public AlertDialog create() {
        final AlertParams p = params;
        final AlertDialog dialog = new AlertDialog.Builder(p.context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setView(p.view)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .setNeutralButton(p.neutralButtonText, p.neutralButtonListener)
                .create();
        if (p.neutralButtonIcon != null) {
            // The platform hides a button without text, so an icon-only button is shown here.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface shown) {
                    Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    neutral.setCompoundDrawablesWithIntrinsicBounds(p.neutralButtonIcon, null, null, null);
                    neutral.setVisibility(View.VISIBLE);
                }
            });
        }
        return dialog;
    }
}
