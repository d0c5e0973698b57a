/*
 * Runs when a success dialog's button is pressed. actionIndex chooses which activity type target
 * is cast to before finish is called. Callers shown here pass 0 from the advertisement screen, 1
 * from the clock screen and 5 from the timer settings screen.
 */
package app.listener;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import com.obvadex.www.countdowntimer.AdvertisementActivity;
import com.obvadex.www.countdowntimer.ClockActivity;
import com.obvadex.www.countdowntimer.OrganiserActivity;
import com.obvadex.www.countdowntimer.SpeakerNameActivity;
import com.obvadex.www.countdowntimer.TimerActionActivity;
import com.obvadex.www.countdowntimer.TimerSettingActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final int actionIndex;
    /**
     * Must be the activity class that matches actionIndex; a mismatch makes the cast in onClick
     * throw ClassCastException.
     */
    public final base.FragmentHost target;

    public FinishOnClickListener(base.FragmentHost target, int actionIndex) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases 0 to 3 map to the advertisement, clock, organiser and speaker-name activities,
        // case 4 to the timer-action screen, and any other value to TimerSettingActivity.
        switch (actionIndex){
            case 0: {
                AdvertisementActivity context = (AdvertisementActivity)target;
                context.finish();
            } break;
            case 1: {
                ClockActivity context = (ClockActivity)target;
                context.finish();
            } break;
            case 2: {
                OrganiserActivity context = (OrganiserActivity)target;
                context.finish();
            } break;
            case 3: {
                SpeakerNameActivity context = (SpeakerNameActivity)target;
                context.finish();
            } break;
            // Unlike the other cases, this does not finish. It replaces any "frag" fragment with a
            // fresh TimerSettingFragment.
            case 4: {
                TimerActionActivity context = (TimerActionActivity)target;
                // إنشاء مدير الشريحة من شريحة النشاط الراهن
                FragmentManager fragManager = context.getSupportFragmentManager();
                // Building one transaction means that removing the old fragment, adding the back
                // stack entry and showing the dialog are committed together by the show call.
                BackStackRecord transaction = new BackStackRecord(fragManager);

                // إزالة الشريحة السابقة ذات الوسم "frag" إن وجدت
                // ثم إضافة المعاملة إلى سجل الرجوع
                Fragment prevFragment = context.getSupportFragmentManager().findFragmentByTag("frag");
                if(prevFragment != null) transaction.remove(prevFragment);
                // The back stack entry lets a back press dismiss the new dialog and undo the
                // removal of the old fragment.
                transaction.addToBackStack(null);

                TimerSettingFragment newFragment = new TimerSettingFragment();
                newFragment.show(transaction, "frag");        // إضافة العنصر إلى المحولة و إظهاره
            } break;
            default: {
                TimerSettingActivity context = (TimerSettingActivity)target;
                context.finish();  // إنهاء العملية وإغلاق الشاشة الحالية
            }
        }
    }
}
