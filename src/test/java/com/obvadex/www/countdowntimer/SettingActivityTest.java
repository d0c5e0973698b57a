/*
 * Checks that each row of the settings screen starts the expected activity, reading the started
 * intents from Robolectric's shadow, and that the back image finishes the screen.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity a;

    @Before
    public void setUp() {
        Device.reset();
        a = Robolectric.setupActivity(SettingActivity.class);
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call sees only what
     * its own click started.
     */
    private Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertOpens(ClockActivity.class, click(R.id.layout_ip_address));
        assertOpens(SpeakerNameActivity.class, click(R.id.layout_speaker_name));
        assertOpens(OrganiserActivity.class, click(R.id.layout_device_name));
        // Both message rows open the same activity and differ only in the "line" extra, "1" or
        // "2".
        Intent line = click(R.id.layout_shutdown_device);
        assertOpens(AdvertisementActivity.class, line);
        assertEquals("1", line.getStringExtra("line"));
        line = click(R.id.layout_restart_device);
        assertOpens(AdvertisementActivity.class, line);
        assertEquals("2", line.getStringExtra("line"));
        shadowOf(a).clickMenuItem(R.id.action_auth);
        assertOpens(ChangePinActivity.class, shadowOf(a).getNextStartedActivity());
        // Of the rows checked, only the timer-setting row is expected to finish the settings
        // screen; the others leave it running.
        assertFalse(a.isFinishing());
        assertOpens(TimerSettingActivity.class, click(R.id.layout_auto_shutoff));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backCloses() {
        a.findViewById(R.id.img_back_no_message).performClick();
        assertTrue(a.isFinishing());
    }
}
