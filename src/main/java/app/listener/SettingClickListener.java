/*
 * Routes each button of the settings screen by the action code fixed at construction. Codes 0 to 2
 * open the clock, speaker-name and organiser screens on top of this one. Code 3 opens the timer
 * settings and closes this screen. Codes 4 and 5 open the advertisement screen with a "line" extra
 * of "1" or "2", and any other code just closes the screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.obvadex.www.countdowntimer.AdvertisementActivity;
import com.obvadex.www.countdowntimer.ClockActivity;
import com.obvadex.www.countdowntimer.OrganiserActivity;
import com.obvadex.www.countdowntimer.SettingActivity;
import com.obvadex.www.countdowntimer.SpeakerNameActivity;
import com.obvadex.www.countdowntimer.TimerSettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int action;

    public SettingClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.action) {
            case 0:
                settingActivity.startActivity(new Intent(settingActivity, ClockActivity.class));
                return;
            case 1:
                settingActivity.startActivity(new Intent(settingActivity, SpeakerNameActivity.class));
                return;
            case 2:
                settingActivity.startActivity(new Intent(settingActivity, OrganiserActivity.class));
                return;
            case 3:
                settingActivity.startActivity(new Intent(settingActivity, TimerSettingActivity.class));
                // Finishing here removes the settings screen from the back stack, unlike codes 0
                // to 2, which leave it there to return to.
                settingActivity.finish();
                return;
            case 4:
                Intent intent = new Intent(settingActivity, AdvertisementActivity.class);
                // The extra is put as a String, so the receiving screen has to read it as a string
                // extra, not as an int.
                intent.putExtra("line", "1");
                settingActivity.startActivity(intent);
                return;
            case 5:
                Intent intent2 = new Intent(settingActivity, AdvertisementActivity.class);
                intent2.putExtra("line", "2");
                settingActivity.startActivity(intent2);
                return;
            default:
                settingActivity.finish();
                return;
        }
    }
}
