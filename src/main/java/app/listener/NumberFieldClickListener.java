/*
 * Opens the fragment's number picker for the field bound at construction. Both modes take the same
 * path, and the picker writes its value back into that field.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

public final class NumberFieldClickListener implements View.OnClickListener
{
    public final int mode;
    public final TimerSettingFragment fragment;
    public final TextView view;
    public NumberFieldClickListener (TimerSettingFragment fragment, TextView view, int mode)
    {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
    }
    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                this.fragment.showNumberPicker (this.view);
            break;
            default:
                this.fragment.showNumberPicker (this.view);
        }
    }
}
