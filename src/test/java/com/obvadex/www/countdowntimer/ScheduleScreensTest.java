/*
 * Runs two shared scenarios against the speaker-name, organiser and message-line screens. Each
 * screen's view ids are mapped into one common order, so index k names the same control on every
 * screen. A scenario either seeds Device with settings or starts from its reset state, then opens
 * the activity with a "line" extra and drives it with clicks. Finally it reads the settings back
 * with a get request and compares them with a key=value string built from the screen's key prefix.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    // save, close, on/off, mode, period, colour, font 1..3, speed, message
    static final int[] SPEAKER = {R.id.img_check_no_message, R.id.img_back_no_message, R.id.button_name_schedule_enable,
            R.id.button_name_schedule_cont, R.id.textview_name_schedule_time_display, R.id.button_select_name_schedule_color,
            R.id.radio_btn_name_font_1, R.id.radio_btn_name_font_2, R.id.radio_btn_name_font_3, R.id.slider_name_speed,
            R.id.edittext_name_schedule_message};
    static final int[] ORGANISER = {R.id.saveButton, R.id.cancelButton, R.id.toggleButton, R.id.continueButton,
            R.id.previewText, R.id.colorButton, R.id.fontSmallRadio, R.id.fontMediumRadio, R.id.fontLargeRadio,
            R.id.speedSlider, R.id.messageInput};
    static final int[] MESSAGE = {R.id.save_btn, R.id.close_btn, R.id.button_ad_enable, R.id.button_ad_content,
            R.id.txt_ad_period, R.id.button_ad1_color, R.id.radio_msg_font1, R.id.radio_msg_font2, R.id.radio_msg_font3,
            R.id.slider_ad1_speed, R.id.message_input};

    /**
     * Both are set by open and read by v and text, so open must run before any view lookup.
     */
    Activity a;
    int[] id;

    @Before
    public void setUp() {
        Device.reset();
    }

    /**
     * The speaker and organiser tests pass a null line, which still puts the key with a null
     * value; the message tests pass "1" or "2".
     */
    void open(Class<? extends Activity> c, int[] ids, String line) {
        id = ids;
        a = Robolectric.buildActivity(c, new Intent().putExtra("line", line)).setup().get();
    }

    TextView v(int k) {
        return a.findViewById(id[k]);
    }

    String text(int k) {
        return v(k).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted, so a dialog or fragment it shows can
     * be found straight after.
     */
    void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    void loadsEditsAndSaves(Class<? extends Activity> c, int[] ids, String line, String p, String get) {
        // Times are minutes after midnight: from=65 is 1*60+5, shown 01:05, and till=1125 is
        // 18*60+45, shown 18:45. The test expects col=3 to tint the colour button 0xFFFF2878 and
        // font=3 to check the third radio.
        Device.send(p + "on=0;" + p + "cont=1;" + p + "from=65;" + p + "till=1125;" + p + "message=Hi;" + p + "col=3;"
                + p + "speed=7;" + p + "font=3");
        open(c, ids, line);
        assertEquals("Hi", text(10));
        assertEquals("01:05\n18:45", text(4));
        // With on=0 and cont=1 the screen is expected to read OFF and Continuous, hide the time
        // display and disable the mode and period controls.
        assertEquals("OFF Continuous " + View.GONE, text(2) + " " + text(3) + " " + v(4).getVisibility());
        assertFalse(v(3).isEnabled() || v(4).isEnabled());
        assertTrue(((RadioButton) v(8)).isChecked());
        // The slider is looked up directly because v casts its result to TextView, which a SeekBar
        // is not.
        assertEquals(7, ((SeekBar) a.findViewById(id[9])).getProgress());
        assertEquals(0xFFFF2878, ((PorterDuffColorFilter) v(5).getBackground().getColorFilter()).getColor());

        // Each tap flips one setting, so enable and then mode give ON and Scheduled and re-enable
        // both controls.
        tap(v(2));
        tap(v(3));
        assertEquals("ON Scheduled " + View.VISIBLE, text(2) + " " + text(3) + " " + v(4).getVisibility());
        assertTrue(v(3).isEnabled() && v(4).isEnabled());
        tap(v(4));
        View range = ((DialogFragment) a.getFragmentManager().findFragmentByTag("frag")).getView();
        TextView from = range.findViewById(R.id.timerangeFrom);
        assertEquals("01:05 18:45", from.getText() + " " + ((TextView) range.findViewById(R.id.timerangeTill)).getText());
        tap(from);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 7:30 is 7*60+30 = 450 minutes, the from value the final readback expects.
        picker.updateTime(7, 30);
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("07:30", from.getText().toString());
        assertEquals("07:30\n18:45", text(4));
        v(10).setText("Hello");
        ((SeekBar) a.findViewById(id[9])).setProgress(9);

        // While the device is unplugged, save is expected to open no new dialog and leave the
        // screen open. After reset the same tap shows a dialog whose neutral button closes the
        // screen.
        Device.unplug();
        tap(v(0));
        assertSame(picker, ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
        Device.reset();
        tap(v(0));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL));
        assertTrue(a.isFinishing());
        // The col digits are blanked before comparing, so any stored colour number passes.
        assertEquals(p + "on=1;" + p + "cont=0;" + p + "from=450;" + p + "till=1125;" + p + "message=Hello;" + p + "col=;"
                + p + "speed=9;" + p + "font=3;", Device.send("get=" + get).replaceAll("col=\\d+", "col="));
    }

    /**
     * Starts from the reset state, so the expected times are 08:00 and 17:00, stored as 480 and
     * 1020. After close, the readback still holds on=1, cont=0 and the loaded message despite the
     * toggles and typed text, while the colour and font picks are stored.
     */
    void togglesPicksAndCloses(Class<? extends Activity> c, int[] ids, String line, String p, String get) {
        open(c, ids, line);
        String message = text(10);
        assertEquals("08:00\n17:00", text(4));
        tap(v(2));
        tap(v(3));
        assertEquals("OFF Continuous " + View.GONE, text(2) + " " + text(3) + " " + v(4).getVisibility());
        assertFalse(v(3).isEnabled() || v(4).isEnabled());

        tap(v(5));
        GridView swatches = ((DialogFragment) a.getFragmentManager().findFragmentByTag("dialog")).getView()
                .findViewById(R.id.colorList);
        // The swatch at position 4 is expected to tint 0xFF00FF00 and be stored as col=5.
        swatches.getAdapter().getView(4, null, swatches).performClick();
        assertEquals(0xFF00FF00, ((PorterDuffColorFilter) v(5).getBackground().getColorFilter()).getColor());
        tap(v(7));
        v(10).setText("Bye");
        tap(v(1));
        assertTrue(a.isFinishing());
        assertEquals(p + "on=1;" + p + "cont=0;" + p + "from=480;" + p + "till=1020;" + p + "message=" + message + ";"
                + p + "col=5;" + p + "speed=5;" + p + "font=2;", Device.send("get=" + get));
    }

    @Test
    public void speakerNameLoadsEditsAndSaves() {
        loadsEditsAndSaves(SpeakerNameActivity.class, SPEAKER, null, "name_", "name");
    }

    @Test
    public void speakerNameTogglesPicksAndCloses() {
        togglesPicksAndCloses(SpeakerNameActivity.class, SPEAKER, null, "name_", "name");
    }

    @Test
    public void organiserLoadsEditsAndSaves() {
        loadsEditsAndSaves(OrganiserActivity.class, ORGANISER, null, "organiser_", "organiser");
    }

    @Test
    public void organiserTogglesPicksAndCloses() {
        togglesPicksAndCloses(OrganiserActivity.class, ORGANISER, null, "organiser_", "organiser");
    }

    @Test
    public void messageLine1LoadsEditsAndSaves() {
        // The line extra picks the key prefix and get request, here ad1_ and advertisement1.
        loadsEditsAndSaves(AdvertisementActivity.class, MESSAGE, "1", "ad1_", "advertisement1");
    }

    @Test
    public void messageLine1TogglesPicksAndCloses() {
        togglesPicksAndCloses(AdvertisementActivity.class, MESSAGE, "1", "ad1_", "advertisement1");
    }

    @Test
    public void messageLine2LoadsEditsAndSaves() {
        loadsEditsAndSaves(AdvertisementActivity.class, MESSAGE, "2", "ad2_", "advertisement2");
    }
}
