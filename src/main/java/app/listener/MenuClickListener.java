/*
 * Routes the menu buttons. Mode 0 opens SettingActivity, mode 1 opens TimerActionActivity, and any
 * other mode sends a reboot request to the device through MenuActivity.sendRequest.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.obvadex.www.countdowntimer.MenuActivity;
import com.obvadex.www.countdowntimer.SettingActivity;
import com.obvadex.www.countdowntimer.TimerActionActivity;

public final class MenuClickListener implements View.OnClickListener
{
    public final int mode;
    public final MenuActivity activity;
    public MenuClickListener (MenuActivity menuActivity, int mode)
    {
        this.mode = mode;
        this.activity = menuActivity;
    }
    
    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                Intent intent1 = new Intent(this.activity, SettingActivity.class);
                this.activity.startActivity (intent1);
            }
            break;
            case 1:
            {
                Intent intent2 = new Intent(this.activity, TimerActionActivity.class);
                this.activity.startActivity (intent2);
            }
            break;
            default:
            {
                // The menu closes only when a reply comes back; with no reply it stays open.
                String result = MenuActivity.sendRequest ("reboot=10");
                if (result != null)
                    this.activity.finish ();
            }
        }
    }
}
