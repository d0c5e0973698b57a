/*
 * Records the speaker-name font size chosen from three checkable buttons. Action 0, 1 or any other
 * value sends name_font=1, 2 or 3 respectively.
 */
package app.listener;

import android.widget.CompoundButton;

import com.obvadex.www.countdowntimer.SpeakerNameActivity;

public final class SpeakerFontListener implements CompoundButton.OnCheckedChangeListener{
    public final SpeakerNameActivity activity;
    public final int action;

    public SpeakerFontListener(SpeakerNameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SpeakerNameActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Unchecked events are ignored. fontSize changes whatever sendRequest returns, and
                // SpeakerNameClickListener's submit sends it again as name_font.
                if (isChecked) {
                    SpeakerNameActivity.sendRequest("name_font=1");
                    activity.fontSize = 1;
                    return;
                }
                return;
            case 1:
                if (isChecked) {
                    SpeakerNameActivity.sendRequest("name_font=2");
                    activity.fontSize = 2;
                    return;
                }
                return;
            default:
                if (isChecked) {
                    SpeakerNameActivity.sendRequest("name_font=3");
                    activity.fontSize = 3;
                    return;
                }
                return;
        }
    }
}
