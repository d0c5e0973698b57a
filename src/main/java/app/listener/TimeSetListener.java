/*
 * Receives a picked time and writes it, formatted, into one of two kinds of target chosen by kind.
 * For a TimeRangeFragment it updates the from or till hour, minute, string and view, then passes
 * the from/till pair to the hosting activity's StringPairCallback. For a ClockActivity it updates
 * pickedHour, pickedMinute, timeValue and the time text, with the current seconds appended. A pick
 * equal to the stored hour and minute changes nothing.
 */
package app.listener;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.obvadex.www.countdowntimer.ClockActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * 0: "from" time of a TimeRangeFragment
     * 1: "till" time of a TimeRangeFragment
     * any other value: time of a ClockActivity
     */
    public final int kind;
    /**
     * Its runtime type must match kind: TimeRangeFragment for 0 and 1, ClockActivity otherwise, or
     * the cast in onTimeSet throws.
     */
    public final Object target;

    public TimeSetListener(int kind, Object target) {
        this.kind=kind;
        this.target = target;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        switch (this.kind){
            case 0:
                TimeRangeFragment target = (TimeRangeFragment) this.target;
                if (target.fromHour != hourOfDay || target.fromMinute != minute) {
                    target.fromHour = hourOfDay;
                    target.fromMinute = minute;
                    // Zero-pads both parts to two digits: 9 and 5 give "09:05", 9 and 30 give
                    // "09:30", 14 and 5 give "14:05", and 14 and 30 give "14:30".
                    String fromT = hourOfDay >= 10 || minute >= 10 ? (hourOfDay >= 10 ? (minute < 10 ? new StringBuilder().append(target.fromHour).append(":0") : new StringBuilder().append(target.fromHour).append(":")) : new StringBuilder().append("0").append(target.fromHour).append(":")).append(target.fromMinute).toString() : new StringBuilder().append("0").append(target.fromHour).append(":0").append(target.fromMinute).toString();
                    target.from = fromT;
                    target.fromView.setText(fromT);
                    // The hosting activity must implement StringPairCallback, or this cast
                    // throws.
                    StringPairCallback listener = (StringPairCallback) target.getContext();
                    if (listener != null) {
                        // Both ends are passed, not just the one changed, so the activity always
                        // receives the whole range.
                        listener.accept(target.from, target.till);
                    }
                }
                break;
            case 1:
                TimeRangeFragment target1=(TimeRangeFragment) this.target;
                if (target1.tillHour != hourOfDay || target1.tillMinute != minute) {
                    target1.tillHour = hourOfDay;
                    target1.tillMinute = minute;
                    // The till time is padded the same way as the from time, e.g. 7 and 0 give
                    // "07:00".
                    String tillT = hourOfDay >= 10 || minute >= 10 ? (hourOfDay >= 10 ? (minute < 10 ? new StringBuilder().append(target1.tillHour).append(":0") : new StringBuilder().append(target1.tillHour).append(":")) : new StringBuilder().append("0").append(target1.tillHour).append(":")).append(target1.tillMinute).toString() : new StringBuilder().append("0").append(target1.tillHour).append(":0").append(target1.tillMinute).toString();
                    target1.till = tillT;
                    target1.tillView.setText(tillT);
                    // As with from, the host activity must implement StringPairCallback; it
                    // receives the unchanged from value alongside the new till.
                    StringPairCallback speakerStringsListener = (StringPairCallback) target1.getContext();
                    if (speakerStringsListener != null) {
                        speakerStringsListener.accept(target1.from, target1.till);
                    }
                }
                break;
            default:
                ClockActivity target3 = (ClockActivity) this.target;
                if (target3.pickedHour != hourOfDay || target3.pickedMinute != minute) {
                    target3.pickedHour = hourOfDay;
                    target3.pickedMinute = minute;
                    // The padded HH:mm gets the seconds of the current time appended, taken from a
                    // HH:mm:ss format of now. Picking 9:05 while the clock shows 12:30:42 gives
                    // "09:05:42".
                    String s = new StringBuilder(hourOfDay >= 10 || minute >= 10 ? (hourOfDay >= 10 ? (minute < 10 ? new StringBuilder().append(target3.pickedHour).append(":0") : new StringBuilder().append(target3.pickedHour).append(":")) : new StringBuilder().append("0").append(target3.pickedHour).append(":")).append(target3.pickedMinute).toString() : new StringBuilder().append("0").append(target3.pickedHour).append(":0").append(target3.pickedMinute).toString()).append(":").append(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date()).split(":")[2]).toString();
                    target3.timeValue = s;
                    target3.timeText.setText(s);
                }
        }
    }
}
