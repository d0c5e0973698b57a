/*
 * Checks how StyledTextView applies text appearances to its line height: a platform appearance
 * leaves the default line height unchanged, while the app's line-height appearance sets it to 30
 * pixels.
 */
package app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obvadex.www.countdowntimer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyledTextViewTest {
    @Test
    public void textAppearanceLineHeightIsApplied() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Built in code with no attributes, so the first reading is the view's default line
        // height.
        StyledTextView view = new StyledTextView(activity, null, 0);
        int lineHeight = view.getLineHeight();

        view.setTextAppearance(activity, android.R.style.TextAppearance);
        assertEquals(lineHeight, view.getLineHeight());

        view.setTextAppearance(activity, R.style.TextAppearance_LineHeight);
        assertEquals(30, view.getLineHeight());
    }
}
