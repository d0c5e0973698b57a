// Stand-in for material's Slider, on the platform's SeekBar.
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class Slider extends SeekBar {
    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getValue() {
        return getProgress();
    }

    /**
     * Drops fractions, unlike material's float-valued Slider.
     */
    public void setValue(float value) {
        setProgress((int) value);
    }
}
