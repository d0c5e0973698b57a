/*
 * Handles the number picker dialog's buttons. Modes 0 and 1 copy the picker's value into the
 * target field. Any other mode opens a second dialog with a digits-only text box so the value can
 * be typed instead. That dialog's OK goes to ExtraTimeDialogListener, which checks the 0 to 59
 * range before writing the field. The target is a NumberPicker in modes 0 and 1 and the settings
 * fragment otherwise; it must match the mode or the cast fails.
 */
package app.listener;

import alert.DialogBuilder;

import compat.AlertParams;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvadex.www.countdowntimer.R;
import com.google.android.material.textfield.TextInputLayout;

public final class PickerDialogListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final Object target;
    public final TextView view;
    public PickerDialogListener (Object target, TextView textView, int mode)
    {
        this.mode = mode;
        this.target = target;
        this.view = textView;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        TextView view = this.view;
        Object target = this.target;
        switch (mode)
        {
            case 0:
                NumberPicker numberPicker = (NumberPicker) target;
                // The value already lies in the picker's 0 to 59 range, so it is written without a
                // check.
                view.setText (String.valueOf(numberPicker.getValue ()));
            break;
            case 1:
                NumberPicker minutePicker = (NumberPicker) target;
                view.setText (String.valueOf(minutePicker.getValue ()));
            break;
            default:
                TimerSettingFragment fragment = (TimerSettingFragment) target;
                EditText editText = new EditText(fragment.getContext ());
                // Only digits can be typed, so the value cannot be negative.
                editText.setInputType (InputType.TYPE_CLASS_NUMBER);
                editText.setHint ("Click here");
                TextInputLayout textInputLayout = new TextInputLayout(fragment.getContext (), null);
                FrameLayout frameLayout = new FrameLayout(fragment.getContext ());
                // Full width, with height fitted to the content.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Left, right and bottom use the dialog margin dimension, and the top margin is
                // zero.
                params.setMargins(fragment.getResources().getDimensionPixelSize(R.dimen.dialog_margin), 0, fragment.getResources().getDimensionPixelSize(R.dimen.dialog_margin), fragment.getResources().getDimensionPixelSize(R.dimen.dialog_margin));
                textInputLayout.setLayoutParams(params);
                textInputLayout.addView(editText);
                frameLayout.addView(textInputLayout);
                DialogBuilder getBuilder = new DialogBuilder(fragment.getContext ());
                AlertParams alert = getBuilder.params;
                alert.title = "Enter value";
                alert.message = "between 0 to 59";
                alert.view = frameLayout;
                // editText is typed EditText here, so this selects the mode 1 constructor. That
                // constructor validates the typed value and writes it into view.
                DialogInterface.OnClickListener editTextClick = new ExtraTimeDialogListener(fragment, editText, view);
                alert.positiveButtonText = "OK";
                alert.positiveButtonListener = editTextClick;
                alert.negativeButtonText = "Cancel";
                // Cancel has no handler, so the field keeps its old value.
                alert.negativeButtonListener = null;
                getBuilder.create().show();
        }
    }
}
