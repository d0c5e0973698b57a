package app.listener;

import alert.DialogBuilder;

import compat.AlertParams;

import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvadex.www.countdowntimer.R;
import com.obvadex.www.countdowntimer.TimerSettingActivity;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Runs when the first dialog's button is pressed. It builds a second dialog with a numeric entry
 * box, and that dialog's OK button hands the text to TimerValueConfirmListener.
 */
public final class TimerValueDialogListener implements DialogInterface.OnClickListener{
    public final TimerSettingActivity activity;
    public final TextView valueLabel;
    public final int maxValue;

    public TimerValueDialogListener(TimerSettingActivity activity, TextView valueLabel, int maxValue){
        this.activity = activity;
        this.valueLabel = valueLabel;
        this.maxValue = maxValue;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which){

        // إنشاء عنصر إدخال نصي لإدخال القيمة
        EditText inputField = new EditText(activity);        // إنشاء صندوق إدخال النص داخل شاشة الإعدادات
        // TYPE_CLASS_NUMBER gives unsigned digits only, so no minus sign can be typed. The range
        // check on confirm still enforces the upper bound.
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER); // إدخال أرقام فقط
        inputField.setHint("Click here");            // كتابة رسالة تلميحية تظهر خلف النص داخل صندوق الإدخال

        // إنشاء لفاف عنصر إدخال النص
        TextInputLayout layout = new TextInputLayout(activity, null);
        FrameLayout container = new FrameLayout(activity);
        // MATCH_PARENT width with equal side margins keeps the input box inset evenly from both
        // dialog edges. The top margin is 0 because the title and message sit above it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);         // تحديد موقع عنصر الإدخال داخل حاوية الإطار بحيث يكون العرض بعرض الحاوية
        params.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin), 0,
                activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin),
                activity.getResources().getDimensionPixelSize(R.dimen.dialog_margin));  // ضبط الهوامش
        layout.setLayoutParams(params);
        // Order matters: the EditText goes inside the TextInputLayout, and the layout goes inside
        // the FrameLayout. Only the FrameLayout is handed to the dialog.
        layout.addView(inputField);    // إضافة عنصر الإدخال داخل اللفاف
        container.addView(layout);     // إضافة اللفاف داخل حاوية الإطار

        // إنشاء حوار إدخال القيمة وإضافة عناصره وإظهاره
        DialogBuilder builder = new DialogBuilder(activity);     // إنشاء حوار واجهة المستخدم
        AlertParams alertParams = builder.params;
        alertParams.title = "Enter value"; // إعطاء عنوان داخل مربع الحوار (الشريط العلوي)
        // The message shows the same maxValue that the confirm listener checks against, so the
        // hint and the rule stay in step.
        alertParams.message = "between 0 to " + maxValue; // إضافة رسالة داخل مربع الحوار
        alertParams.view = container;          // إضافة حاوية الإطار إلى حوار الواجهة
        DialogInterface.OnClickListener positiveListener = new TimerValueConfirmListener(activity,
                inputField, maxValue, valueLabel); // إنشاء مستمع الضغطات لزر الموافقة

        // إعداد شريط أزرار الحوار
        alertParams.positiveButtonText = "OK";                 // إضافة زر الإيجاب (الموافقة)
        alertParams.positiveButtonListener = positiveListener;
        alertParams.negativeButtonText = "Cancel";              // إضافة زر الإلغاء (السلب)
        // A null listener means Cancel only dismisses the dialog and leaves the label unchanged.
        alertParams.negativeButtonListener = null;

        // إظهار الحوار
        builder.create().show();
    }
}
