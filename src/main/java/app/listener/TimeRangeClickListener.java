/*
 * Opens a time picker for one end of a TimeRangeFragment's range: action 0 edits the from time,
 * and any other value the till time. It first parses the displayed "HH:mm" text into the
 * fragment's hour and minute fields, so the picker starts at what is shown. It then hands the
 * picker the fragment's matching TimeSetListener.
 */
package app.listener;

import android.app.TimePickerDialog;
import android.view.View;

public final class TimeRangeClickListener implements View.OnClickListener{
    public final TimeRangeFragment fragment;
    public final int action;

    public TimeRangeClickListener(TimeRangeFragment f, int action) {
        this.action = action;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        TimeRangeFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                String fromS = fragment.fromView.getText().toString();
                // For "07:45", the hour is 7 and the minute comes from the first two characters
                // after the colon, 45. Text with no colon, or with fewer than two characters after
                // it, throws.
                String hourText = fromS.split(":")[0];
                fragment.fromHour= Integer.parseInt(hourText);
                fragment.fromMinute = Integer.parseInt(fromS.split(":")[1].substring(0, 2));
                // false selects the 12-hour picker layout; onTimeSet still receives the hour as
                // hourOfDay, 0 to 23.
                new TimePickerDialog(fragment.getContext(), fragment.fromListener, fragment.fromHour, fragment.fromMinute, false).show();
                break;
            default:
                String tillS = fragment.tillView.getText().toString();
                String tillHourText = tillS.split(":")[0];
                fragment.tillHour = Integer.parseInt(tillHourText);
                fragment.tillMinute = Integer.parseInt(tillS.split(":")[1].substring(0, 2));
                new TimePickerDialog(fragment.getContext(), fragment.tillListener, fragment.tillHour, fragment.tillMinute, false).show();
        }
    }
}
