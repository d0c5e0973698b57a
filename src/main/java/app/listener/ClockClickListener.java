package app.listener;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.obvadex.www.countdowntimer.ClockActivity;
import com.obvadex.www.countdowntimer.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Clock screen buttons by index: 0 to 2 open colour dialogs, 3 sends, 4 cancels, 5 opens the date
 * picker, and anything else opens the time picker.
 */
public final class ClockClickListener implements View.OnClickListener{
    public final int actionIndex;
    public final ClockActivity activity;

    public ClockClickListener(ClockActivity activity, int actionIndex){
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionIndex){

            // عند الضغط على زر لون الوقت لاختيار اللون
            case 0: {
                activity.showColorDialog("time_col", "#FF00FA", activity.timeColor);
            }
            break;

            // عند الضغط على زر لون التاريخ لاختيار اللون
            case 1: {
                activity.showColorDialog("date_col", "#28FF28", activity.dateColor);
            }
            break;

            // عند الضغط على زر لون اليوم لاختيار اللون
            case 2: {
                activity.showColorDialog("day_col", "#FFFFFF", activity.dayColor);
            }
            break;

            // عند الضغط على زر الإرسال
            case 3: {

                // جمع قيمة التاريخ والوقت قبل إرسالهما للموديول
                String[] dateArray = activity.dateValue.split("-");
                // dateValue is split into three parts, and the first part goes to the highest
                // digits. The year is reduced by 2000 to two digits. Example: "25-12-2024" gives
                // 25*10000+12*100+24=251224.
                int date = Integer.parseInt(dateArray[0])*10000 + Integer.parseInt(dateArray[1])*100 + (Integer.parseInt(dateArray[2]) - 2000);
                String[] timeArray = activity.timeValue.split(":");
                // Example: "14:05:09" gives 140509. Three colon-separated fields are required.
                int time = Integer.parseInt(timeArray[0])*10000 + Integer.parseInt(timeArray[1])*100 + Integer.parseInt(timeArray[2]);
                String response = ClockActivity.fetchSettings("time_font=" + (activity.timeFontRadio1.isChecked()?1:2) + ";time_on=" + (activity.timeCheckBox.isChecked()?1:0) +
                ";day_on=" + (activity.dayCheckBox.isChecked()?1:0) + ";date=" + date + ";time=" + time);

                // تحقق من وجود رد من الموديول
                if (response != null) {

                    // إظهار رسالة النجاح للمستخدم
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Successful");
                    builder.setIcon(R.drawable.ic_admin);
                    builder.setMessage("CLOCK set successfully\n" + "Thank you");
                    builder.setCancelable(false);
                    builder.setNeutralButton("OK", new FinishOnClickListener(activity, 1));
                    builder.show();
                }
            }
            break;

            // عند الضغط على زر الإلغاء وإنهاء النشاط الحالي
            case 4: {
                activity.finish();
            }
            break;

            // عند الضغط على زر التاريخ لإظهار الحوار التفاعلي الخاص بتحديد التاريخ
            case 5: {

                // إنشاء حوار التقويم الخاص بتحديد التاريخ وإظهاره
                // الحصول على تاريخ اليوم الراهن وإظهار نافذة حوار التاريخ بشكل افتراضي
                Locale locale = Locale.getDefault();
                // A Latin-digit locale is assumed for parseInt. Other locales can produce
                // non-ASCII digits that fail to parse.
                String dateValue = new SimpleDateFormat("dd-MM-yyyy", locale).format(new Date());
                int day = Integer.parseInt(dateValue.split("-")[0]);
                int month = Integer.parseInt(dateValue.split("-")[1]);
                int year = Integer.parseInt(dateValue.split("-")[2]);
                // DatePickerDialog months are zero-based, hence month - 1.
                DatePickerDialog dialog = new DatePickerDialog(activity, activity.dateSetListener, year, (month - 1), day);
                dialog.show();
            }
            break;

            // عند الضغط على زر الوقت لإظهار حوار التفاعلي الخاص بتحديد الوقت بنظام 12 ساعة
            default: {

                // قراءة الوقت الحالي من نص الوقت الراهن وحفظه في المتغيرات
                String[] array = activity.timeText.getText().toString().split(":");
                activity.pickedHour = Integer.parseInt(array[0]);
                // Only the first two characters after the colon are used, which drops any suffix
                // such as " AM".
                activity.pickedMinute = Integer.parseInt(array[1].substring(0, 2));

                // إنشاء حوار الساعة الخاص بتحديد الوقت وإظهاره
                TimePickerDialog dialog = new TimePickerDialog(activity, activity.timeSetListener, activity.pickedHour, activity.pickedMinute, false);
                dialog.show();
            }
        }
    }
}
