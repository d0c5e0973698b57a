/*
 * Fills the three PIN fields of ChangePinActivity, presses submit, and reads the outcome from
 * field errors, toasts, whether the screen finishes, and the pin the device reports. Device is
 * reset before each test, which leaves the stored pin at 1234. The accepted change is
 * cross-checked by typing PINs on PinActivity against the same device.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePinActivityTest {
    private ChangePinActivity a;

    @Before
    public void setUp() {
        Device.reset();
        a = Robolectric.setupActivity(ChangePinActivity.class);
    }

    private EditText field(int id) {
        return a.findViewById(id);
    }

    /**
     * All three fields are set before each click, so each call replaces whatever the previous
     * submit left.
     */
    private void submit(String oldPin, String newPin, String confirm) {
        field(R.id.input_old_pin).setText(oldPin);
        field(R.id.input_new_pin).setText(newPin);
        field(R.id.input_confirm_pin).setText(confirm);
        a.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * String.valueOf turns a missing error into the text "null" instead of throwing, so a field
     * without an error simply fails the comparison.
     */
    private String error(int id) {
        return String.valueOf(field(id).getError());
    }

    @Test
    public void newPinIsTheOneThePinScreenAccepts() {
        submit("1234", "4321", "4321");
        assertEquals("New pin set successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The new PIN gets past the PIN screen and the old one no longer does, which shows the
        // device itself stored the change.
        assertTrue(PinActivityTest.type("4321").isFinishing());
        assertFalse(PinActivityTest.type("1234").isFinishing());
    }

    @Test
    public void eachBadFieldShowsItsErrorAndNothingIsSent() {
        // The same activity takes four bad submissions in a row, each checked on the field that
        // should carry its error.
        submit("123", "4321", "4321");
        assertEquals("Enter 4 digit old pin", error(R.id.input_old_pin));
        submit("1234", "", "4321");
        assertEquals("Enter 4 digit new pin", error(R.id.input_new_pin));
        submit("1234", "4321", "432");
        // A short confirmation gets the new-pin length message, shown on the confirm field.
        assertEquals("Enter 4 digit new pin", error(R.id.input_confirm_pin));
        submit("1234", "4321", "4322");
        assertEquals("PINs don't match", error(R.id.input_confirm_pin));
        // No toast at all and the pin still 1234 show that none of the four submissions reached
        // the device.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("1234", Device.send("get=pin"));
    }

    @Test
    public void wrongOldPinShowsDeviceRefusal() {
        // The format is valid, so the refusal comes from the device's own check; the screen
        // reports it as a toast and stays open.
        submit("9999", "4321", "4321");
        assertEquals("Old pin is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals("1234", Device.send("get=pin"));
    }
}
