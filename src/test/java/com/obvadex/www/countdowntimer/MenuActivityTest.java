/*
 * Checks MenuActivity's time display and its three buttons against a reset device. The first test
 * writes timer and extra-time values to the device before the activity loads them; the second
 * unplugs the device to show that the transmission button closes the screen only when the device
 * replies.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    /**
     * Joins the texts of the given views with single spaces, so one assertion covers a whole
     * hours, minutes and seconds row.
     */
    private static String text(MenuActivity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) a.findViewById(id)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void showsTotalExtraAndCarriedSum() {
        Device.send("timer_min=5;timer_sec=45");
        // 6870 seconds is 1 h 54 min 30 s (3600 + 54*60 + 30); added to 5 min 45 s it carries into
        // 2 h 00 min 15 s.
        Device.send("extra_time=6870");
        MenuActivity a = Robolectric.setupActivity(MenuActivity.class);
        assertEquals("Speaker : Speaker", text(a, R.id.speakerText));
        // Hours show without padding, while minutes and seconds always show two digits.
        assertEquals("0 05 45", text(a, R.id.totalHoursText, R.id.totalMinutesText, R.id.totalSecondsText));
        assertEquals("1 54 30", text(a, R.id.extraHoursText, R.id.extraMinutesText, R.id.extraSecondsText));
        assertEquals("2 00 15", text(a, R.id.finalHoursText, R.id.finalMinutesText, R.id.finalSecondsText));
    }

    @Test
    public void buttonsOpenScreensAndRebootClosesOnlyOnReply() {
        MenuActivity a = Robolectric.setupActivity(MenuActivity.class);
        a.findViewById(R.id.openConfiguration).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.openOrganiserActivity).performClick();
        assertEquals(TimerActionActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With no device answering, the click leaves the screen open; after reset the same click
        // closes it.
        Device.unplug();
        a.findViewById(R.id.openTransmissionActivity).performClick();
        assertFalse(a.isFinishing());
        Device.reset();
        a.findViewById(R.id.openTransmissionActivity).performClick();
        assertTrue(a.isFinishing());
    }
}
