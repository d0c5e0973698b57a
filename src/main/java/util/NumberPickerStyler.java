package util;

import android.graphics.Color;
import android.widget.NumberPicker;

/**
 * Android 10+ styling: white numbers, which read on the picker's dark background.
 */
public final class NumberPickerStyler {
    public static void apply(NumberPicker picker) {
        // NumberPicker.setTextColor exists only from API 29, so callers must check the version.
        picker.setTextColor(Color.WHITE);
    }
}
