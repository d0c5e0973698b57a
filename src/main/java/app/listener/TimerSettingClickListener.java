package app.listener;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.obvadex.www.countdowntimer.R;
import com.obvadex.www.countdowntimer.TimerSettingActivity;

// مستمع النقرات لأزرار شاشة إعدادات العداد
public final class TimerSettingClickListener implements View.OnClickListener{
    /**
     * Selects the branch in onClick: 0 to 2 open the hour, minute and second colour dialogs, 3
     * sends, 4 cancels, 5 and 6 open pickers, and any other value opens the seconds picker.
     */
    public final int actionIndex;
    public final TimerSettingActivity activity;

    public TimerSettingClickListener(TimerSettingActivity activity, int actionIndex){
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // There is no range check, so an unexpected index falls through to default and edits the
        // seconds box instead of failing.
        switch (actionIndex){

            // عند الضغط على زر اللون الخاص بعدد الساعات
            case 0: activity.showColorDialog("timer_hour_col", "#FF2828", activity.hourColor);
                break;

            // عند الضغط على زر اللون الخاص بعدد الدقائق
            case 1: activity.showColorDialog("timer_min_col", "#C8DCFF", activity.minColor);
                break;

            // عند الضغط على زر اللون الخاص بعدد الثواني
            case 2: activity.showColorDialog("timer_sec_col", "#FF0000", activity.secColor);
                break;

            // عند الضغط على زر الإرسال
            case 3: {
            	// الحصول على نصوص عدد الساعات والدقائق والثواني
            	String hour = activity.hourText.getText().toString();
                String min = activity.minText.getText().toString();
                String sec = activity.secText.getText().toString();

                // إرسال إعدادات العداد إلى الموديول و الحصول على استجابته
                int fontValue = activity.fontOneRadio.isChecked()?1:2;
                // Sends the field text exactly as shown, so an empty box goes out as an empty
                // value. Font is 1 when the first radio is checked, otherwise 2. Example:
                // "timer_font=1;timer_hour=2;timer_min=30;timer_sec=0;".
                String receivedData = TimerSettingActivity.sendRequest("timer_font=" + fontValue +
                ";timer_hour=" + hour + ";timer_min=" + min + ";timer_sec=" + sec + ";");

                // تحقق من وجود رد من الموديول
        		if (receivedData != null) {
                    // إظهار رسالة النجاح للمستخدم
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Successful");
                    builder.setIcon(R.drawable.ic_admin);
                    builder.setMessage("Timer set successfully\n" + "Thank you");
                    builder.setCancelable(false);
                    // Index 5 routes to the default branch of FinishOnClickListener, which casts
                    // the target to TimerSettingActivity and finishes it.
                    builder.setNeutralButton("OK", new FinishOnClickListener(activity, 5));
                    builder.show();
                }
                else {
                    // إظهار رسالة فشل الإتصال مع الموديول
                    Toast.makeText(activity, "Try again", Toast.LENGTH_LONG).show();
                }
        	} break;

            // عند الضغط على زر الإلغاء وإنهاء النشاط الحالي
            case 4: activity.finish(); break;

            // عند الضغط في أي مكان على المربع الخاص بعدد الساعات لإظهار نافذة تحديد العدد
            case 5: activity.showNumberPicker(activity.hourText, 9); break;

            // عند الضغط في أي مكان على المربع الخاص بعدد الدقائق لإظهار نافذة تحديد العدد
            case 6: activity.showNumberPicker(activity.minText, 59); break;

            // عند الضغط في أي مكان على المربع الخاص بعدد الثواني لإظهار نافذة تحديد العدد
            default: activity.showNumberPicker(activity.secText, 59); break;

        }
    }
}
