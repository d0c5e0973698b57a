/*
 * Dialog fragment for choosing extra time as minutes and seconds. Each field starts at "0" and,
 * when tapped, opens a number picker dialog whose buttons PickerDialogListener handles. OK copies
 * the picked value, the icon-only neutral button switches to typing the value, and Cancel leaves
 * the field unchanged. The extra-time button asks for confirmation through ExtraTimeClickListener
 * before the total is sent to the device.
 */
package app.listener;

import alert.DialogBuilder;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obvadex.www.countdowntimer.R;

import compat.AlertParams;

import util.ContextHelper;
import util.NumberPickerStyler;

public class TimerSettingFragment extends DialogFragment
{
    /**
     * Builds and shows the picker dialog for one field. hView is the field that receives the value
     * from whichever button writes one.
     */
    public final void showNumberPicker(TextView hView)
    {
        NumberPicker picker = new NumberPicker(getContext());
        // Minutes and seconds share the 0 to 59 range. The picker isn't set from hView, so it
        // opens at 0.
        picker.setMinValue(0);
        picker.setMaxValue(59);
        picker.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // setScaleX and setScaleY enlarge the drawing about the view's centre without changing its
        // laid-out size.
        picker.setScaleX(1.3f);
        picker.setScaleY(1.3f);
        // NumberPickerStyler.apply is called only on API 29 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            NumberPickerStyler.apply(picker);
        }
        FrameLayout frame = new FrameLayout(getContext());
        // The scaled picker stays centred in the frame.
        FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        frame.addView(picker, params);
        frame.setBackgroundColor(getResources().getColor(R.color.colorDivider));
        DialogBuilder getBuilder = new DialogBuilder(getContext());
        AlertParams alert = getBuilder.params;
        // OK uses mode 0, which copies the picked value into hView.
        DialogInterface.OnClickListener clickListener = new PickerDialogListener(picker, hView, 0);
        CharSequence positiveString = alert.context.getText(android.R.string.ok);
        alert.view = frame;
        alert.positiveButtonText = positiveString;
        alert.positiveButtonListener = clickListener;
        // The neutral button gets the fragment with mode 2, which opens the typed-entry dialog.
        DialogInterface.OnClickListener onClicker = new PickerDialogListener(this, hView, 2);
        // Empty text, so only the cancel icon shows on that button.
        alert.neutralButtonText = "";
        alert.neutralButtonIcon = ContextHelper.getDrawable(getContext(), R.drawable.ic_cancel);
        alert.neutralButtonListener = onClicker;
        CharSequence negativeText = alert.context.getText(android.R.string.cancel);
        alert.negativeButtonText = negativeText;
        // Cancel has no listener, so hView stays unchanged.
        alert.negativeButtonListener = null;

        getBuilder.create().show();
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.timer_settings_fragment, container, false);
        // The view found by timer_settings_ok serves as the minutes field, and the one found by
        // timer_settings_cancel as the seconds field.
        TextView minuteView = view.findViewById(R.id.timer_settings_ok);
        TextView secondView = view.findViewById(R.id.timer_settings_cancel);
        Button setButton = view.findViewById(R.id.ExtraSeconds);
        // Both fields start at "0", so confirming without picking sends a total of 0 seconds.
        minuteView.setText("0");
        secondView.setText("0");
        NumberFieldClickListener click1 = new NumberFieldClickListener(this, minuteView, 0);
        minuteView.setOnClickListener(click1);
        NumberFieldClickListener click2 = new NumberFieldClickListener(this, secondView, 1);
        secondView.setOnClickListener(click2);
        ExtraTimeClickListener command = new ExtraTimeClickListener(this, minuteView, secondView);
        setButton.setOnClickListener(command);
        return view;
    }
}
