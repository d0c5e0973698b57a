/*
 * Tests ClockActivity against the device: what the screen loads from the device's time settings,
 * what save, the date and time pickers, the colour buttons and the font radios send back, and that
 * close sends nothing. Device is reset before each test. Requests sent straight to Device either
 * set values ahead of loading or overwrite them after loading, to prove that a later save resends
 * the screen's own values.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;

import android.app.*;
import android.content.DialogInterface;
import android.graphics.*;
import android.widget.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    /**
     * PorterDuffColorFilter equality compares colour and mode, so this passes only if the button's
     * background carries an SRC_ATOP filter of exactly that colour.
     */
    static void tinted(String colour, Button button) {
        assertEquals(new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.SRC_ATOP), button.getBackground().getColorFilter());
    }

    /**
     * The latest dialog must be an AlertDialog, which DatePickerDialog and TimePickerDialog both
     * are; idling afterwards runs work the click posts.
     */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadsDeviceClockAndSavesIt() {
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        // These are the reset device's values, and both boxes and font 1 come from the same reset
        // state.
        assertEquals("01-01-2024 Mon 09:00:00", a.dateText.getText() + " " + a.dayText.getText() + " " + a.timeText.getText());
        assertTrue(a.timeCheckBox.isChecked() && a.dayCheckBox.isChecked() && a.timeFontRadio1.isChecked());
        tinted("#FF00FA", a.timeColorButton);
        // Overwrites the device after loading, so a save that matches the reset values must come
        // from what the screen loaded.
        Device.send("date=311299;time=235959;time_on=0;day_on=0;time_font=2");
        a.findViewById(R.id.save_btn).performClick();
        // The date is sent as ddMMyy in an int and the time as HHmmss, both without a leading
        // zero: 01-01-2024 becomes 10124 and 09:00:00 becomes 90000.
        assertEquals("date=10124;time=90000;date_col=6;time_col=4;day_col=12;time_on=1;day_on=1;time_font=1;", Device.send("get=time"));
        // The dialog shown after saving is closed with its neutral button, which also finishes the
        // activity.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadsTwoDigitDayUncheckedBoxesFontTwoAndColours() {
        // Unlike the reset state, the day has two digits, the flags and font are switched, and
        // colour indexes 9, 1 and 5 load as blue, red and green.
        Device.send("date=251224;time=143005;time_on=0;day_on=0;time_font=2;date_col=1;time_col=9;day_col=5");
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        // 251224 reads as 25-12-2024 and 143005 as 14:30:05.
        assertEquals("25-12-2024 Wed 14:30:05", a.dateText.getText() + " " + a.dayText.getText() + " " + a.timeText.getText());
        assertFalse(a.timeCheckBox.isChecked() || a.dayCheckBox.isChecked() || a.timeFontRadio1.isChecked());
        assertEquals("#0000FF#FF0000#00FF00", a.timeColor + a.dateColor + a.dayColor);
        tinted("#FF0000", a.dateColorButton);
        tinted("#00FF00", a.dayColorButton);
        // Reset before saving, so a reply matching the loaded date, time and flags can only come
        // from the screen.
        Device.reset();
        a.findViewById(R.id.save_btn).performClick();
        assertTrue(Device.send("get=time").matches("date=251224;time=143005;.*time_on=0;day_on=0;time_font=2;"));
    }

    @Test
    public void datePickerAndTimePickerSetWhatIsSaved() {
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        a.dateText.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 2, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("05-03-2024", a.dateText.getText().toString());
        a.timeText.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(14, 5);
        // The picker sets only hours and minutes and the seconds come from the clock when it is
        // confirmed, so seconds are read before and after and either value is accepted in case the
        // clock ticks in between.
        String before = new SimpleDateFormat("ss").format(new Date());
        press(DialogInterface.BUTTON_POSITIVE);
        String time = a.timeText.getText().toString();
        assertTrue(time, time.equals("14:05:" + before) || time.equals(new SimpleDateFormat("14:05:ss").format(new Date())));
        a.findViewById(R.id.save_btn).performClick();
        // 05-03-2024 goes out as 50324 and the time as 1405 followed by the seconds shown.
        assertTrue(Device.send("get=time").startsWith("date=50324;time=1405" + time.substring(6) + ";"));
    }

    @Test
    public void colourButtonsSendSwatchOrDefault() {
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        Button[] buttons = {a.timeColorButton, a.dateColorButton, a.dayColorButton};
        // For each button: the request and colour expected after the clicked swatch, then the
        // request and colour expected after cancel, which sends the loaded default colour back.
        String[][] picks = {{"time_col=9;", "#0000FF", "time_col=4;", "#FF00FA"},
                {"date_col=10;", "#C8DCFF", "date_col=6;", "#28FF28"}, {"day_col=11;", "#00FFFF", "day_col=12;", "#FFFFFF"}};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            ShadowLooper.idleMainLooper();
            // Idling first lets the fragment transaction commit, so the picker can be found by its
            // "dialog" tag.
            DialogFragment f = (DialogFragment) a.getFragmentManager().findFragmentByTag("dialog");
            GridView list = f.getView().findViewById(R.id.colorList);
            assertEquals(12, list.getCount());
            // Grid positions 8, 9 and 10 send indexes 9, 10 and 11: the index sent is one more
            // than the swatch's position.
            list.getChildAt(8 + i).performClick();
            assertTrue(Device.send("get=time").contains(picks[i][0]));
            assertEquals(picks[i][1], new String[]{a.timeColor, a.dateColor, a.dayColor}[i]);
            tinted(picks[i][1], buttons[i]);
            // Cancel sends the default at once, like a swatch click, and the button's tint follows
            // it.
            f.getView().findViewById(R.id.cancelButton).performClick();
            assertTrue(Device.send("get=time").contains(picks[i][2]));
            tinted(picks[i][3], buttons[i]);
            f.getView().findViewById(R.id.okButton).performClick();
            ShadowLooper.idleMainLooper();
            // After ok the dialog is either gone or no longer showing.
            assertFalse(f.getDialog() != null && f.getDialog().isShowing());
        }
    }

    @Test
    public void fontRadiosSendTimeFont() {
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        // Each radio click sends at once without save, and the font is the last field of the time
        // reply.
        a.timeFontRadio2.performClick();
        assertTrue(Device.send("get=time").endsWith("time_font=2;"));
        a.timeFontRadio1.performClick();
        assertTrue(Device.send("get=time").endsWith("time_font=1;"));
    }

    @Test
    public void closeFinishesWithoutSending() {
        ClockActivity a = Robolectric.setupActivity(ClockActivity.class);
        // Unchecks a box that loaded checked; close discards it, so the device still reports
        // time_on=1.
        a.timeCheckBox.performClick();
        a.findViewById(R.id.close_btn).performClick();
        assertTrue(a.isFinishing());
        assertTrue(Device.send("get=time").contains("time_on=1;"));
    }
}
