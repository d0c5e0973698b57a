// Stand-in for material's theme attribute helper.
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    /** The theme's boolean for attr, else the fallback. */
    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return fallback;
    }
}
