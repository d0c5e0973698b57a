package app.listener;

import android.view.View;

/**
 * The colour picker's buttons: 4 picks the adapter's default colour as a swatch click would, 5
 * closes the picker.
 */
public final class ColorPickerButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ColorPickerButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 4 closes the picker, so target must then be the picker fragment.
        switch (kind) {
            case 4:
                ColorAdapter adapter = (ColorAdapter) target;
                // The position is found by value, so the first equal entry in colors is the one
                // reported.
                new ColorClickListener(adapter, adapter.defaultColor, adapter.colors.indexOf(adapter.defaultColor)).onClick(view);
                break;
            default:
                ((ColorPickerFragment) target).dismiss();
        }
    }
}
