/*
 * Dialog fragment that lays out a grid of twelve preset colours for one setting. It reads the
 * setting key and the default and current colours from its arguments and hands them to a
 * ColorAdapter. It wires the cancel and OK buttons to ColorPickerButtonListener with modes 4 and
 * 5.
 */
package app.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.www.countdowntimer.R;

import java.util.ArrayList;

public class ColorPickerFragment extends DialogFragment
{
    public String colorFor;
    public String defaultColor;
    public String selectedColor;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate (R.layout.fragment_color_picker, container, false);
        RecyclerView recyclerView = view.findViewById (R.id.colorList);
        TextView cancelButton = view.findViewById (R.id.cancelButton);
        TextView okButton = view.findViewById (R.id.okButton);
        Bundle arguments = getArguments ();
        // Without arguments the three fields keep their previous values, which are null on a new
        // fragment. A null selectedColor shows no mark.
        if (arguments != null)
        {
            this.colorFor = arguments.getString ("color_for");
            this.defaultColor = arguments.getString ("default_color");
            this.selectedColor = arguments.getString ("selected_color");
        }
        // The list order fixes the one-based index that each colour sends. Reordering or inserting
        // colours changes what the device receives.
        ArrayList colors = new ArrayList ();
        colors.add ("#FF0000");
        colors.add ("#FF2828");
        colors.add ("#FF2878");
        colors.add ("#FF00FA");
        colors.add ("#00FF00");
        colors.add ("#28FF28");
        colors.add ("#78FF78");
        colors.add ("#FFFF00");
        colors.add ("#0000FF");
        colors.add ("#C8DCFF");
        colors.add ("#00FFFF");
        colors.add ("#FFFFFF");
        ColorAdapter adapter = new ColorAdapter (getContext (), colors, this.colorFor, this.defaultColor, this.selectedColor);
        // With four columns, the twelve colours fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager (getContext (), 4);
        recyclerView.setLayoutManager (layoutManager);
        recyclerView.setAdapter (adapter);
        int count = colors.size();
        adapter.notifyItemRangeInserted(0, count);
        cancelButton.setOnClickListener (new ColorPickerButtonListener (4, adapter));
        okButton.setOnClickListener (new ColorPickerButtonListener (5, this));
        return view;
    }
}
