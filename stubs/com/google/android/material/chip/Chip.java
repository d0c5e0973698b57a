// Stand-in for material's Chip, on the platform's CheckBox.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    /** The chip's own checked-change listener. */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }
}
