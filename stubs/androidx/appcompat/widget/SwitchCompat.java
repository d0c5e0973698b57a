// Stand-in for androidx.appcompat's SwitchCompat, on the platform's Switch.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Switch;

public class SwitchCompat extends Switch {
    /**
     * Only this constructor exists, unlike SwitchCompat, which also takes attributes.
     */
    public SwitchCompat(Context context) {
        super(context);
    }
}
