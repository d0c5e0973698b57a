/*
 * Writes the date chosen in a date picker into the clock activity. The value is a zero-padded
 * dd-MM-yyyy string, stored in the activity's dateValue field and shown in its date text view.
 */
package app.listener;

import android.app.DatePickerDialog;
import android.util.Log;
import android.widget.DatePicker;

import com.obvadex.www.countdowntimer.ClockActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener
{
    public final ClockActivity activity;
    public DatePickerListener (ClockActivity clockActivity)
    {
        this.activity = clockActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        // DatePicker months run 0 to 11, hence the +1. The string is unpadded: day 5 with month
        // index 2 gives "5-3-" followed by the year.
        String selected = day + "-" + (month + 1) + "-" + year;
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        try
        {
            Date date = inputFormat.parse(selected);
            Objects.requireNonNull (date);
            // Parsing and then formatting pads day and month to two digits, turning "5-3-" into
            // "05-03-". On a parse error the unpadded string is kept.
            selected = inputFormat.format (date);
        }
        catch (ParseException e)
        {
            Log.i ("error", e.toString ());
        }
        this.activity.dateValue = selected;
        this.activity.dateText.setText (selected);
    }
}
