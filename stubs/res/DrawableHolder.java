// Stand-in for androidx.core's ResourcesCompat, whose thread-local TypedValue the listeners read.
package res;

import android.util.TypedValue;

public final class DrawableHolder {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();
}
