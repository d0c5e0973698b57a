package app.listener;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvadex.www.countdowntimer.TimerSettingActivity;

/**
 * Validates the typed number and writes it to the label only when it lies between 0 and maxValue
 * inclusive.
 */
public final class TimerValueConfirmListener implements DialogInterface.OnClickListener {
    public final TimerSettingActivity activity;
    public final EditText inputField;
    public final int maxValue;
    public final TextView output;

    public TimerValueConfirmListener(TimerSettingActivity activity, EditText inputField, int maxValue, TextView output){
        this.activity = activity;
        this.inputField = inputField;
        this.maxValue = maxValue;
        this.output = output;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which){

        // الحصول على نص عنصر الإدخال
        String text = inputField.getText().toString();

        // التحقق من أن القيمة المدخلة صحيحة وضمن النطاق
        if (text.length() > 0) {
            // The field accepts digits only; a long run of digits beyond the int range counts as
            // out of range.
            int value = -1;
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // value stays -1, out of range
            }
            if (value < 0 || value > maxValue) {
                String message = "Please enter value between 0 to " + maxValue;
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                return;
            }

            // تحديث العنصر النصي بالقيمة الجديدة
            String valueString = String.valueOf(value);
            output.setText(valueString);
        }
        else {
            Toast.makeText(activity, "Please input value", Toast.LENGTH_LONG).show();
        }
    }
}
