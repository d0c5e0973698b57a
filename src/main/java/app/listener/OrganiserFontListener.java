/*
 * Records the organiser font size chosen from three checkable buttons. Action 0, 1 or any other
 * value sends organiser_font=1, 2 or 3 respectively.
 */
package app.listener;

import android.widget.CompoundButton;

import com.obvadex.www.countdowntimer.OrganiserActivity;

public final class OrganiserFontListener implements CompoundButton.OnCheckedChangeListener{
    public final OrganiserActivity activity;
    public final int action;

    public OrganiserFontListener(OrganiserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        OrganiserActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // Only the change to checked does anything; an unchecked event leaves fontSize and
                // the server untouched. fontSize is set whatever sendRequest returns, and
                // OrganiserClickListener's submit sends it again.
                if (isChecked) {
                    OrganiserActivity.sendRequest("organiser_font=1");
                    activity.fontSize = 1;
                    return;
                }
                return;
            case 1:
                if (isChecked) {
                    OrganiserActivity.sendRequest("organiser_font=2");
                    activity.fontSize = 2;
                    return;
                }
                return;
            default:
                if (isChecked) {
                    OrganiserActivity.sendRequest("organiser_font=3");
                    activity.fontSize = 3;
                    return;
                }
                return;
        }
    }
}
