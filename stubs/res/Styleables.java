// Stand-in for material's text appearance styleable: the attributes read from a text appearance,
// in ascending order as obtainStyledAttributes needs them.
package res;

import com.obvadex.www.countdowntimer.R;

public final class Styleables {
    /** Index 1 and 2 are the line-height attributes. */
    public static final int[] textAppearance = {android.R.attr.textSize, android.R.attr.lineHeight, R.attr.lineHeight};
}
