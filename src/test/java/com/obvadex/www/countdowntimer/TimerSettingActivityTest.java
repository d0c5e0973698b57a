/*
 * Checks the timer appearance screen: loading font, time and colours from Device, setting values
 * with number pickers or typed text, sending colour swatches and font as soon as they are picked,
 * and saving. The static import supplies press and tinted from ClockActivityTest. find walks a
 * dialog's view tree, so the dialog can be searched without knowing its layout.
 */
package com.obvadex.www.countdowntimer;

import static com.obvadex.www.countdowntimer.ClockActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.DialogInterface;
import android.view.*;
import android.widget.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TimerSettingActivityTest {
    TimerSettingActivity a;

    @Before
    public void setUp() {
        Device.reset();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null if there is none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T open(View field, Class<T> type) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    /**
     * Passing View.class makes find return the decor view at once, so the call only opens the hour
     * dialog. Its neutral button then switches to typing, and the value is confirmed with the
     * positive button.
     */
    void type(String value) {
        open(a.hourText, View.class);
        press(DialogInterface.BUTTON_NEUTRAL);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(value);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    View picker(Button button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
        return a.getFragmentManager().findFragmentByTag("dialog").getView();
    }

    @Test
    public void loadsSettingsAndSavesThem() {
        // timer_hour_col=12 is expected to give an hour colour of #FFFFFF. The minute and second
        // colours keep #C8DCFF and #FF0000, the same values their cancel buttons restore below.
        Device.send("timer_font=2;timer_hour=7;timer_min=45;timer_sec=5;timer_hour_col=12");
        a = Robolectric.setupActivity(TimerSettingActivity.class);
        assertEquals("7:45:5", a.hourText.getText() + ":" + a.minText.getText() + ":" + a.secText.getText());
        assertTrue(a.fontTwoRadio.isChecked() && !a.fontOneRadio.isChecked());
        assertEquals("#FFFFFF#C8DCFF#FF0000", a.hourColor + a.minColor + a.secColor);
        tinted("#FFFFFF", a.hourColorButton);
        // Resetting first means the readback holds only what save sends.
        Device.reset();
        a.findViewById(R.id.save_btn).performClick();
        assertTrue(Device.send("get=timer_setting").startsWith("timer_font=2;timer_hour=7;timer_min=45;timer_sec=5;"));
        assertEquals("Successful", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(a.isFinishing());
    }

    @Test
    public void numberPickersWriteTheChosenValue() {
        a = Robolectric.setupActivity(TimerSettingActivity.class);
        TextView[] fields = {a.hourText, a.minText, a.secText};
        // The hour picker tops out at 9, the minute and second pickers at 59; the loop sets 7, 8
        // and 9.
        int[] max = {9, 59, 59};
        for (int i = 0; i < 3; i++) {
            NumberPicker picker = open(fields[i], NumberPicker.class);
            assertEquals(max[i], picker.getMaxValue());
            picker.setValue(i + 7);
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(String.valueOf(i + 7), fields[i].getText().toString());
        }
    }

    @Test
    public void typedHourIsCheckedAgainstItsRange() {
        a = Robolectric.setupActivity(TimerSettingActivity.class);
        // "10" is outside 0 to 9, so a toast appears and the field keeps "0"; an eleven-digit
        // value gets the same range message.
        type("10");
        assertEquals("Please enter value between 0 to 9", ShadowToast.getTextOfLatestToast());
        assertEquals("0", a.hourText.getText().toString());
        type("");
        assertEquals("Please input value", ShadowToast.getTextOfLatestToast());
        type("99999999999");
        assertEquals("Please enter value between 0 to 9", ShadowToast.getTextOfLatestToast());
        type("9");
        assertEquals("9", a.hourText.getText().toString());
    }

    @Test
    public void colourButtonsSendSwatchOrDefault() {
        a = Robolectric.setupActivity(TimerSettingActivity.class);
        Button[] buttons = {a.hourColorButton, a.minColorButton, a.secColorButton};
        // Per button: the pick's stored key, its colour, and the key that cancel sends. Picking
        // position 2+4*i (2, 6, 10) is expected to store col=3, 7 and 11.
        String[][] picks = {{"timer_hour_col=3;", "#FF2878", "timer_hour_col=2;"},
                {"timer_min_col=7;", "#78FF78", "timer_min_col=10;"}, {"timer_sec_col=11;", "#00FFFF", "timer_sec_col=1;"}};
        for (int i = 0; i < 3; i++) {
            View picker = picker(buttons[i]);
            ((GridView) picker.findViewById(R.id.colorList)).getChildAt(2 + 4 * i).performClick();
            assertTrue(Device.send("get=timer_setting").contains(picks[i][0]));
            assertEquals(picks[i][1], new String[]{a.hourColor, a.minColor, a.secColor}[i]);
            tinted(picks[i][1], buttons[i]);
            // Cancel is expected to send that button's fixed colour number and restore its colour,
            // as the final comparison of all three colours shows.
            picker.findViewById(R.id.cancelButton).performClick();
            assertTrue(Device.send("get=timer_setting").contains(picks[i][2]));
            picker.findViewById(R.id.okButton).performClick();
        }
        assertEquals("#FF2828#C8DCFF#FF0000", a.hourColor + a.minColor + a.secColor);
        // With no reply, a swatch pick leaves the hour colour as it was.
        Device.unplug();
        ((GridView) picker(a.hourColorButton).findViewById(R.id.colorList)).getChildAt(0).performClick();
        assertEquals("#FF2828", a.hourColor);
    }

    @Test
    public void fontRadiosSendTimerFont() {
        a = Robolectric.setupActivity(TimerSettingActivity.class);
        a.fontTwoRadio.performClick();
        assertTrue(Device.send("get=timer_setting").startsWith("timer_font=2;"));
        a.fontOneRadio.performClick();
        assertTrue(Device.send("get=timer_setting").startsWith("timer_font=1;"));
    }

    @Test
    public void saveWithoutReplyToastsAndResetCloses() {
        a = Robolectric.setupActivity(TimerSettingActivity.class);
        // Save without a reply shows "Try again", opens no dialog and keeps the screen open; the
        // reset button then finishes it.
        Device.unplug();
        a.findViewById(R.id.save_btn).performClick();
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.reset_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
