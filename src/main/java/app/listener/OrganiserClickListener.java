/*
 * Dispatches the organiser screen's buttons by the action code fixed at construction. The on/off
 * and continuous/schedule toggles store organiserOn and organiserCont as "1" or "0" strings, and
 * the range editor stores timeRange. Submit reads those fields, fontSize, the speed slider and the
 * message box, and builds one semicolon-separated request from them. Both submit and the range
 * editor read a second line from the text they split, so it must hold two "HH:mm" lines.
 */
package app.listener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.obvadex.www.countdowntimer.OrganiserActivity;
import com.obvadex.www.countdowntimer.R;

import res.DrawableLoader;
import util.ContextHelper;

public final class OrganiserClickListener implements View.OnClickListener{
    public final OrganiserActivity activity;
    /**
     * Branch selector for onClick: 0 closes, 1 submits, 2 opens the colour picker, 3 toggles
     * on/off, 4 toggles continuous/schedule, and any other value opens the time-range dialog.
     */
    public final int action;

    public OrganiserClickListener(OrganiserActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OrganiserActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                int f = activity.fontSize;
                int s = (int) activity.speedSlider.getValue();
                String on = activity.organiserOn;
                String cont = activity.organiserCont;
                // Each "HH:mm" line becomes minutes after midnight. For "08:30\n17:45", from is
                // 8*60+30 = 510 and till is 17*60+45 = 1065. A line without a colon, or with
                // non-digits, throws here before any request is sent.
                String[] x = activity.timeRange.split("\n")[0].split(":");
                int from = (Integer.parseInt(x[0]) * 60) + Integer.parseInt(x[1]);
                String[] y = activity.timeRange.split("\n")[1].split(":");
                int till = (Integer.parseInt(y[0]) * 60) + Integer.parseInt(y[1]);
                String message = activity.messageInput.getText().toString();
                // Example result:
                // organiser_font=2;organiser_speed=5;organiser_on=1;organiser_cont=0;organiser_from=510;organiser_till=1065;organiser_message=...;
                // with the message appended as typed.
                String request = "organiser_font=" + f + ";organiser_speed=" + s + ";organiser_on=" + on;
                request = request + ";organiser_cont=" + cont + ";organiser_from=" + from + ";organiser_till=" + till + ";organiser_message=" + message + ";";
                String response = OrganiserActivity.sendRequest(request);
                // A null response counts as failure and nothing is shown. On success, the dialog's
                // only button is a FinishOnClickListener with code 2.
                if (response != null) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle("Successful").setIcon(R.drawable.ic_admin).setMessage("Organiser set successfully\nThank you").setCancelable(false).setNeutralButton("OK", new FinishOnClickListener(activity,2)).show();
                    break;
                }
                break;
            case 2:
                String pColor = activity.selectedColor;
                androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord ft = new androidx.fragment.app.BackStackRecord(manager);
                // A fragment already tagged "dialog" is removed in the same transaction, so the
                // new picker replaces it rather than being added beside it.
                androidx.fragment.app.Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                ColorPickerFragment newFragment = new ColorPickerFragment();
                Bundle bundle = new Bundle();
                // The arguments tell the picker which setting it edits, the fallback colour and
                // the activity's currently selected colour.
                bundle.putString("color_for", "organiser_col");
                bundle.putString("default_color", "#28FF28");
                bundle.putString("selected_color", pColor);
                newFragment.setArguments(bundle);
                newFragment.show(ft, "dialog");
                break;
            case 3:
                // The button's current text decides the direction: any text other than "ON" turns
                // the organiser on, and "ON" turns it off. Turning it off also disables the
                // schedule preview and the continuous button.
                if (!activity.toggleButton.getText().toString().equals("ON")) {
                    activity.toggleButton.setText(R.string.on);
                    activity.toggleButton.setBackground(ContextHelper.getDrawable(activity, R.drawable.button_details));
                    activity.organiserOn = "1";
                    activity.previewText.setEnabled(true);
                    activity.continueButton.setEnabled(true);
                    break;
                }
                activity.toggleButton.setText(R.string.off);
                activity.toggleButton.setBackground(DrawableLoader.getDrawable(activity.getResources(), R.drawable.off_state, null));
                activity.organiserOn = "0";
                activity.previewText.setEnabled(false);
                activity.continueButton.setEnabled(false);
                break;
            case 4:
                // The text comparison again decides the direction. Continuous mode hides the
                // schedule preview, and Schedule mode shows it again.
                if (!activity.continueButton.getText().toString().equals("Continuous")) {
                    activity.continueButton.setText(R.string.continuous);
                    activity.organiserCont = "1";
                    activity.previewText.setVisibility(View.GONE);
                    break;
                }
                activity.continueButton.setText(R.string.schedule);
                activity.organiserCont = "0";
                activity.previewText.setVisibility(View.VISIBLE);
                break;
            default:
                // The preview text becomes the stored timeRange before it is split, so a later
                // submit sends the range last shown. Its two lines seed the from and till of
                // TimeRangeFragment, under the tag "frag".
                activity.timeRange = activity.previewText.getText().toString();
                String from2 = activity.timeRange.split("\n")[0];
                String till2 = activity.timeRange.split("\n")[1];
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
                break;
        }
    }
}
