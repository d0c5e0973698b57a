/*
 * Holds a colour cell's swatch and selection mark. onCreateViewHolder fills both in right after
 * construction.
 */
package app.listener;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorViewHolder extends RecyclerView.ViewHolder
{
    public TextView colorView;
    public TextView selectedMark;
    public ColorViewHolder (View view)
    {
        super (view);
    }
}
