/*
 * Click handler for one colour cell. It sends the choice to the device and, only if a reply comes
 * back, records the colour as selected. It then notifies the adapter's context, which must
 * implement ColorSelectListener or the cast fails.
 */
package app.listener;

import android.view.View;

public final class ColorClickListener implements View.OnClickListener
{
    public final int position;
    public final String color;
    public final ColorAdapter adapter;
    public ColorClickListener (ColorAdapter colorAdapter, String color, int index)
    {
        this.adapter = colorAdapter;
        this.color = color;
        this.position = index;
    }

    @Override
    public final void onClick(View view)
    {
        // The device index is one-based: the first list entry sends colorFor + "=1". indexOf
        // returns the first match, so a repeated colour sends its first index.
        String command = this.adapter.colorFor + "=" + (1 + this.adapter.colors.indexOf (this.color));

        if (ColorAdapter.fetch (command) != null)
        {
            this.adapter.selectedColor = this.color;
            int count =  this.adapter.colors.size ();
            // Rebinding every cell moves the mark to the new colour.
            this.adapter.notifyItemRangeChanged (0, count);

            ((ColorSelectListener) this.adapter.context).onColorSelected (this.adapter.colorFor, this.position);
        }
    }
}
