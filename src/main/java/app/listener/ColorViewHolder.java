package app.listener;

import android.view.View;
import android.widget.TextView;

import b0.Y_2;

/**
 * Holds the swatch view and its selection mark, which are filled in by the adapter.
 */
public final class ColorViewHolder extends Y_2
{
    public TextView colorView;
    public TextView selectedMark;
    public ColorViewHolder (View view)
    {
        super (view);
    }
}
