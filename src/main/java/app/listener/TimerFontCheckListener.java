/*
 * Sends the timer font choice to the module through TimerSettingActivity.sendRequest as soon as a
 * font option becomes checked. Index 0 sends timer_font=1, and any other index sends timer_font=2.
 */
package app.listener;

import android.widget.CompoundButton;

import com.obvadex.www.countdowntimer.TimerSettingActivity;

public final class TimerFontCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final int fontIndex;
    public final TimerSettingActivity activity;

    public TimerFontCheckListener(TimerSettingActivity activity, int fontIndex){
        this.fontIndex = fontIndex;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (fontIndex){
            case 0: {
        		// Unchecked events are ignored, and the reply from sendRequest is discarded.
        		if (isChecked)
        			TimerSettingActivity.sendRequest("timer_font=1");
        	} break;
            default: {
        		if (isChecked)
        			TimerSettingActivity.sendRequest("timer_font=2");
        	}
        }
    }
}
