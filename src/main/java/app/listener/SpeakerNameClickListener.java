/*
 * Dispatches the speaker-name screen's buttons by an action code fixed at construction. The on/off
 * and continuous/schedule toggles store nameEnabled and nameCont as "1" or "0". The schedule
 * editor stores nameScheduleText, which must hold two "HH:mm" lines. Submit gathers those fields,
 * fontSize, the speed slider and the message text into one request, and shows a success dialog
 * only on a non-null response.
 */
package app.listener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.obvadex.www.countdowntimer.R;
import com.obvadex.www.countdowntimer.SpeakerNameActivity;

import res.DrawableLoader;
import util.ContextHelper;

public final class SpeakerNameClickListener implements View.OnClickListener{
    public final SpeakerNameActivity activity;
    /**
     * 0 closes, 1 submits, 2 opens the colour picker, 3 toggles on/off, 4 toggles
     * continuous/schedule, and any other value opens the time-range dialog.
     */
    public final int action;

    public SpeakerNameClickListener(SpeakerNameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view2) {
        SpeakerNameActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                return;
            case 1:
                int f = activity.fontSize;
                int s = (int) activity.speedSlider.getValue();
                String on = activity.nameEnabled;
                String cont = activity.nameCont;
                // Both schedule lines are turned into minutes after midnight. For "09:15\n10:00",
                // from is 9*60+15 = 555 and till is 10*60 = 600. Text without a second line or a
                // colon throws here, before anything is sent.
                String[] x = activity.nameScheduleText.split("\n")[0].split(":");
                int from = (Integer.parseInt(x[0]) * 60) + Integer.parseInt(x[1]);
                String[] y = activity.nameScheduleText.split("\n")[1].split(":");
                int till = (Integer.parseInt(y[0]) * 60) + Integer.parseInt(y[1]);
                String message = activity.messageInput.getText().toString();
                // The finished request reads like
                // name_font=1;name_speed=3;name_on=1;name_cont=0;name_from=555;name_till=600;name_message=...;
                // with the message inserted unchanged.
                String r = "name_font=" + f + ";name_speed=" + s + ";name_on=" + on + ";name_cont=" + cont + ";";
                StringBuilder sb = new StringBuilder();
                sb.append(r);
                sb.append("name_from=");
                sb.append(from);
                sb.append(";name_till=");
                sb.append(till);
                sb.append(";name_message=");
                sb.append(message);
                sb.append(";");
                // A null response ends the click silently. Otherwise, the confirmation's only
                // button is a FinishOnClickListener with code 3.
                if (SpeakerNameActivity.sendRequest(sb.toString()) != null) {
                    new AlertDialog.Builder(activity).setTitle("Successful").setIcon(R.drawable.ic_admin).setMessage("Speaker's name set successfully\nThank you").setCancelable(false).setNeutralButton("OK", new FinishOnClickListener(activity,3)).show();
                    return;
                }
                return;
            case 2:
                String pColor = activity.selectedColor;
                androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord ft = new androidx.fragment.app.BackStackRecord(manager);
                // An existing fragment tagged "dialog" is removed in the same transaction that
                // shows the new picker, so the two are not left open together.
                androidx.fragment.app.Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                ColorPickerFragment newFragment = new ColorPickerFragment();
                Bundle bundle = new Bundle();
                // "name_col" tells the picker which setting it is choosing for. The activity's
                // selectedColor is passed as the starting choice, and "#28FF28" as the default.
                bundle.putString("color_for", "name_col");
                bundle.putString("default_color", "#28FF28");
                bundle.putString("selected_color", pColor);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");
                return;
            case 3:
                // Any text other than "ON" switches on, setting nameEnabled to "1" and enabling
                // the schedule preview and continuous button. "ON" reverses all three.
                if (!activity.enableToggleButton.getText().toString().equals("ON")) {
                    activity.enableToggleButton.setText(R.string.on);
                    activity.enableToggleButton.setBackground(ContextHelper.getDrawable(activity, R.drawable.button_details));
                    activity.nameEnabled = "1";
                    activity.previewText.setEnabled(true);
                    activity.continueButton.setEnabled(true);
                    return;
                }
                activity.enableToggleButton.setText(R.string.off);
                activity.enableToggleButton.setBackground(DrawableLoader.getDrawable(activity.getResources(), R.drawable.off_state, null));
                activity.nameEnabled = "0";
                activity.previewText.setEnabled(false);
                activity.continueButton.setEnabled(false);
                return;
            case 4:
                // Any text other than "Continuous" switches to continuous and hides the preview.
                // Otherwise it returns to schedule and shows the preview.
                if (!activity.continueButton.getText().toString().equals("Continuous")) {
                    activity.continueButton.setText(R.string.continuous);
                    activity.nameCont = "1";
                    activity.previewText.setVisibility(View.GONE);
                    return;
                }
                activity.continueButton.setText(R.string.schedule);
                activity.nameCont = "0";
                activity.previewText.setVisibility(View.VISIBLE);
                return;
            default:
                // The displayed preview is copied into nameScheduleText before the split, so a
                // later submit uses it. Its first and second lines become the dialog's from and
                // till arguments.
                activity.nameScheduleText = activity.previewText.getText().toString();
                String from2 = activity.nameScheduleText.split("\n")[0];
                String till2 = activity.nameScheduleText.split("\n")[1];
                androidx.fragment.app.FragmentManager manager2 = activity.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord ft2 = new androidx.fragment.app.BackStackRecord(manager2);
                androidx.fragment.app.Fragment prev2 = activity.getSupportFragmentManager().findFragmentByTag("frag");
                if (prev2 != null) {
                    ft2.remove(prev2);
                }
                ft2.addToBackStack(null);
                TimeRangeFragment newFragment2 = new TimeRangeFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("from", from2);
                bundle2.putString("till", till2);
                newFragment2.setArguments(bundle2);
                newFragment2.show(ft2, "frag");
                return;
        }
    }
}
