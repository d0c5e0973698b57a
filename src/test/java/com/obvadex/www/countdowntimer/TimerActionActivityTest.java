/*
 * Drives the timer control screen against Device: the start, pause and resume buttons, extra time
 * set through a fragment and its dialogs, and the large-display switch in the options menu. Each
 * test starts from Device.reset and launches with Robolectric. It then checks what the screen
 * shows and what a get=ready request returns.
 */
package com.obvadex.www.countdowntimer;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TimerActionActivityTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    private static TimerActionActivity launch() {
        return Robolectric.setupActivity(TimerActionActivity.class);
    }

    /**
     * Encodes which of the three buttons are visible, so "-P-" means only pause is shown; stop is
     * marked R because these tests use it to resume.
     */
    private static String shown(TimerActionActivity a) {
        return (a.startButton.getVisibility() == View.VISIBLE ? "S" : "-")
                + (a.pauseButton.getVisibility() == View.VISIBLE ? "P" : "-")
                + (a.stopButton.getVisibility() == View.VISIBLE ? "R" : "-");
    }

    private static String text(TextView... views) {
        return views[0].getText() + " " + views[1].getText() + " " + views[2].getText();
    }

    /**
     * Clicks a button of the newest alert dialog and runs the posted looper work, so any dialog or
     * change the click causes is in place before the next check.
     */
    private static AlertDialog press(int button) {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return d;
    }

    /**
     * The first dialog must be confirmed before the extra-time fragment, tagged "frag", appears.
     */
    private static DialogFragment openExtraTime(TimerActionActivity a) {
        a.findViewById(R.id.btn_add_extra_time).performClick();
        press(BUTTON_POSITIVE);
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("frag");
    }

    private static SwitchCompat largeSwitch(TimerActionActivity a) {
        return (SwitchCompat) shadowOf(a).getOptionsMenu().findItem(R.id.action_analog).getActionView();
    }

    @Test
    public void startPauseResumeSendAndSwitchButtons() {
        TimerActionActivity a = launch();
        assertEquals("S--", shown(a));
        a.startButton.performClick();
        assertEquals("-P-", shown(a));
        assertTrue(Device.send("get=ready").startsWith("timer_start=1;timer_pause=0;"));
        // Pause sends timer_pause=1 and leaves only the resume button; resume sends timer_pause=0
        // and shows pause again.
        a.pauseButton.performClick();
        assertEquals("--R", shown(a));
        assertTrue(Device.send("get=ready").startsWith("timer_start=1;timer_pause=1;"));
        a.stopButton.performClick();
        assertEquals("-P-", shown(a));
        assertTrue(Device.send("get=ready").startsWith("timer_start=1;timer_pause=0;"));
        a.findViewById(R.id.img_back_no_message).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void deviceStateDecidesButtons() {
        // Device values persist across launches: timer_start=1 alone gives "-P-", and adding
        // timer_pause=1 gives "--R".
        Device.send("timer_start=1");
        assertEquals("-P-", shown(launch()));
        Device.send("timer_pause=1");
        assertEquals("--R", shown(launch()));
    }

    @Test
    public void extraTimeIsSentAndSumShownFromReply() {
        Device.send("timer_sec=30;extra_time=60");
        TimerActionActivity a = launch();
        assertEquals("0 01 00", text(a.extraHoursText, a.extraMinutesText, a.extraSecondsText));
        DialogFragment f = openExtraTime(a);
        // In this fragment the minutes value sits in the view with id timer_settings_ok and the
        // seconds in timer_settings_cancel.
        TextView min = f.getView().findViewById(R.id.timer_settings_ok);
        min.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(58);
        press(BUTTON_POSITIVE);
        ((TextView) f.getView().findViewById(R.id.timer_settings_cancel)).setText("45");
        f.getView().findViewById(R.id.ExtraSeconds).performClick();
        assertEquals("Extend 58 min + 45 sec", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        press(BUTTON_POSITIVE);
        // 3585 is the earlier 60 s plus 58*60+45 = 3525 s, so the extra time accumulates and is
        // shown as 0 59 45. The sum fields show what Device replies, and the fragment is gone
        // after the reply.
        assertTrue(Device.send("get=ready").contains(";extra_time=3585;"));
        assertEquals("0 59 45", text(a.extraHoursText, a.extraMinutesText, a.extraSecondsText));
        assertEquals("1 30 15", text(a.sumHoursText, a.sumMinutesText, a.sumSecondsText));
        assertNull(a.getFragmentManager().findFragmentByTag("frag"));
    }

    @Test
    public void typedExtraValueMustBe0To59() {
        TextView sec = openExtraTime(launch()).getView().findViewById(R.id.timer_settings_cancel);
        // Each row holds the typed text, the expected toast (null for none) and the expected field
        // text. An eleven-digit value is expected to give the range message, like 60.
        String[][] cases = {{"", "Please input value", "0"}, {"60", "Please enter value between 0 to 59", "0"},
                {"99999999999", "Please enter value between 0 to 59", "0"}, {"59", null, "59"}};
        for (String[] c : cases) {
            sec.performClick();
            ShadowLooper.idleMainLooper();
            // The neutral button switches the picker to a text box, the first child of the dialog
            // view's first child.
            press(BUTTON_NEUTRAL);
            ViewGroup box = (ViewGroup) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
            ((EditText) box.getChildAt(0)).setText(c[0]);
            // Clearing the toasts first makes a null toast mean that this round showed none.
            ShadowToast.reset();
            press(BUTTON_POSITIVE);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(c[2], sec.getText().toString());
        }
    }

    @Test
    public void noReplyChangesNothing() {
        TimerActionActivity a = launch();
        DialogFragment f = openExtraTime(a);
        ((TextView) f.getView().findViewById(R.id.timer_settings_ok)).setText("5");
        // With no reply, start leaves the buttons unchanged, the extra time stays zero and the
        // fragment stays open.
        Device.unplug();
        a.startButton.performClick();
        assertEquals("S--", shown(a));
        f.getView().findViewById(R.id.ExtraSeconds).performClick();
        press(BUTTON_POSITIVE);
        assertEquals("0 00 00", text(a.extraHoursText, a.extraMinutesText, a.extraSecondsText));
        assertNotNull(a.getFragmentManager().findFragmentByTag("frag"));
    }

    @Test
    public void largeDisplaySwitchAsksAndSends() {
        // Turning the switch on asks first: the negative button leaves it off, and the positive
        // one checks it, relabels it and sends large_timer=1. A fresh launch reads the state back.
        // Turning it off then takes effect at once and sends large_timer=0.
        SwitchCompat s = largeSwitch(launch());
        assertEquals("Small display", s.getText().toString());
        s.performClick();
        assertEquals("LARGE display?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(BUTTON_NEGATIVE);
        assertFalse(s.isChecked());
        s.performClick();
        press(BUTTON_POSITIVE);
        assertTrue(s.isChecked());
        assertEquals("LARGE display", s.getText().toString());
        assertTrue(Device.send("get=ready").endsWith("large_timer=1;"));
        s = largeSwitch(launch());
        assertTrue(s.isChecked());
        assertEquals("LARGE display", s.getText().toString());
        s.performClick();
        assertFalse(s.isChecked());
        assertEquals("Small display", s.getText().toString());
        assertTrue(Device.send("get=ready").endsWith("large_timer=0;"));
    }
}
