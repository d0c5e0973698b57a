/*
 * Enters PINs on PinActivity the way the keyboard would and checks the result against the device's
 * pin, which reset leaves at 1234. The type helper is also used by ChangePinActivityTest to show
 * which PIN the device accepts.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PinActivityTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    // Each digit goes into the field that has focus, as the keyboard would put it.
    static PinActivity type(String digits) {
        // Relies on the activity moving focus to the next field after each digit; if no view has
        // focus, findFocus returns null and the loop throws a NullPointerException.
        PinActivity a = Robolectric.setupActivity(PinActivity.class);
        for (char d : digits.toCharArray()) {
            ((EditText) a.getWindow().getDecorView().findFocus()).setText(String.valueOf(d));
        }
        return a;
    }

    @Test
    public void rightPinOpensMenu() {
        PinActivity a = type("1234");
        assertEquals(MenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void keyboardShowsAndWrongPinIsRefusedOnlyOnceFourDigitsAreIn() {
        PinActivity a = type("123");
        // Idling 200 ms lets delayed work such as the keyboard request run; three digits send
        // nothing and leave focus on the fourth field.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(a.fourthDigitInput.isFocused());
        // The fourth digit alone triggers the check, with no submit button pressed.
        a.fourthDigitInput.setText("5");
        assertEquals("Please enter correct pin", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
