package app.listener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import com.obvadex.www.countdowntimer.AdvertisementActivity;
import com.obvadex.www.countdowntimer.R;

/**
 * Dispatches the advertisement screen buttons by index: 0 cancels, 1 sends, 2 opens colour, 3
 * toggles on/off, 4 toggles continuous, and anything else opens the period dialog.
 */
public final class AdvertisementClickListener implements View.OnClickListener{
    public final int actionIndex;
    public final AdvertisementActivity activity;

    public AdvertisementClickListener(AdvertisementActivity activity, int actionIndex){
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionIndex){

            // عند الضغط على زر الإلغاء وإنهاء النشاط الراهن والرجوع للنشاط الأسبق
            case 0: {
                activity.finish();
            }
            break;

            // عند الضغط على زر الإرسال
            case 1: {

                // جمع الإعدادات الجديدة على شكل نص
                String settings = "ad" + activity.lineId + "_font=" + activity.fontStyle + ";ad" + activity.lineId + "_speed=" + (int)activity.speedSlider.getValue() + ";ad" +
        									activity.lineId + "_on=" + activity.onState + ";ad" + activity.lineId + "_cont=" + activity.contentState + ";ad" + activity.lineId +
        									"_from=" + (Integer.parseInt(activity.tillText.split("\n")[0].split(":")[0])*60 + Integer.parseInt(activity.tillText.split("\n")[0].split(":")[1])) +
        									";ad" + activity.lineId + "_till=" + (Integer.parseInt(activity.tillText.split("\n")[1].split(":")[0])*60 + Integer.parseInt(activity.tillText.split("\n")[1].split(":")[1]))
        									 + ";ad" + activity.lineId + "_message=" + activity.messageInput.getText().toString() + ";";
            	// A null response shows nothing to the user and keeps the screen open.
            	String response = AdvertisementActivity.fetchAdSettings(settings);

                // تحقق من وجود رد من الموديول
        		if (response != null) {

                    // إظهار رسالة النجاح للمستخدم
             	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Successful");
                    builder.setIcon(R.drawable.ic_admin);
                    builder.setMessage("Message-" + activity.lineId + " set successfully\n" + "Thank you");
                    builder.setCancelable(false);
                    // Index 0 makes FinishOnClickListener cast the target to AdvertisementActivity
                    // and finish it.
                    builder.setNeutralButton("OK", new FinishOnClickListener(activity, 0));
                    builder.show();
            	}
            }
            break;

            // عند الضغط على زر اللون لعرض نافذة حوار تحديد اللون
            case 2: {

                // قراءة اللون المحدد حالياً
                String defaultColor = null, key = "ad" + activity.lineId + "_col";
                String str = activity.selectedColor;

                // تحديد اللون الإفتراضي وفقاً لرقم سطر الإعلان
                switch (activity.lineId){
                    case "1": defaultColor = "#FF0000"; break;
                    case "2": defaultColor = "#FFFFFF"; break;
                }

                // إنشاء حوار منتقي اللون وربطه بصفحة الإعلان هذه من خلال مدير الشريحة
                FragmentManager fragManager = activity.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragManager);

                // إزالة حوار منتقي اللون السابق إن وجد ثم إضافة المعاملة إلى سجل الرجوع
                Fragment prevFragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                // Removes any existing "dialog" fragment before the new one is added under the
                // same tag, so only one picker is kept.
                if(prevFragment != null) transaction.remove(prevFragment);
                transaction.addToBackStack(null);

                // إنشاء عنصر منتقي اللون ونقله إلى المحولة لإظهاره بواسطته خلال شريحة الحوار
                ColorPickerFragment newFragment = new ColorPickerFragment();  // إنشاء حوار منتقي اللون
                Bundle bundle = new Bundle();
                // Key looks like "ad1_col"; the picker uses it to tell which setting the chosen
                // colour belongs to.
                bundle.putString("color_for", key);
                if (defaultColor != null) bundle.putString("default_color", defaultColor);
                bundle.putString("selected_color", str);
                newFragment.setArguments(bundle);
                newFragment.show(transaction, "dialog");        // إضافة حوار منتقي اللون إلى المحولة و إظهاره
            }
            break;

            // عند الضغط على زر التشغيل لتفعيل أو تعطيل الإعلان
            case 3: {
        		// The current state is read from the button label, so the label text "ON" must
        		// match exactly. Disabling also locks the period and content buttons, because they
        		// have no effect while the ad is off.
        		if (activity.enableButton.getText().toString().equals("ON")) {
        			activity.enableButton.setText(R.string.disable);
        			activity.enableButton.setBackground(res.DrawableLoader.getDrawable(activity.getResources(), R.drawable.ic_cline_bg, null));
        			activity.onState = "0";
        			activity.periodText.setEnabled(false);
        			activity.contentButton.setEnabled(false);
        		}
                else {
        			activity.enableButton.setText(R.string.enable);
        			activity.enableButton.setBackground(util.ContextHelper.getDrawable(activity, R.drawable.ic_patient));
        			activity.onState = "1";
        			activity.periodText.setEnabled(true);
        			activity.contentButton.setEnabled(true);
        		}
            }
            break;

            // عند الضغط على زر الاستمرار للتبديل بين العرض المستمر والعرض خلال فترة محددة
            case 4: {
        		// Compares against the literal "Continuous", so the not_continuous string resource
        		// must not equal it. Non-continuous mode shows the period field, and continuous
        		// mode hides it.
        		if (activity.contentButton.getText().toString().equals("Continuous")) {
        			activity.contentButton.setText(R.string.not_continuous);
        			activity.contentState = "0";
                	activity.periodText.setVisibility(View.VISIBLE);
        		}
        		else {
        			activity.contentButton.setText(R.string.continuous);
        			activity.contentState = "1";
                	activity.periodText.setVisibility(View.GONE);
        		}
            }
            break;

            // عند الظغط على زر الفترة لإنشاء نافذة إدخال فترة الساعات والوقت اللذان يعرض عليهما هذا الإعلان
            default: {
                // فصل الطرفين الأيمن والأيسر من وقت الفترة
                String from = null, till = null;
                activity.tillText = activity.periodText.getText().toString();             // الحصول على النص الذي يحوي الفترة المدخلة
                // Requires at least two lines in periodText, otherwise the [1] index throws.
                from = activity.tillText.split("\n")[0];                                  // قسم البداية
                till = activity.tillText.split("\n")[1];                                  // قسم النهاية

                // إنشاء مدير الشريحة من شريحة النشاط الراهن
                FragmentManager fragManager = activity.getSupportFragmentManager();
                BackStackRecord transaction = new BackStackRecord(fragManager);

                // إزالة الشريحة السابقة إن وجدت ثم إضافة المعاملة إلى سجل الرجوع
                Fragment prevFragment = activity.getSupportFragmentManager().findFragmentByTag("frag");
                if(prevFragment != null) transaction.remove(prevFragment);
                transaction.addToBackStack(null);

                // إنشاء عنصر شريحة فترة الإعلان وإضافة البيانات الى متسلم البيانات ثم إظهارها عبر المحولة
                TimeRangeFragment newFragment = new TimeRangeFragment();          // إنشاء الشريحة
                Bundle bundle = new Bundle();
                bundle.putString("ad", activity.lineId);
                bundle.putString("from", from);
                bundle.putString("till", till);
                newFragment.setArguments(bundle);     // إضافة البيانات إلى متسلم البيانات
                newFragment.show(transaction, "frag");        // إضافة الشريحة إلى المحولة وإظهارها
            }
        }
    }
}
