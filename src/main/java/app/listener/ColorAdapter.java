/*
 * Shows a fixed list of colour strings in a RecyclerView and marks the selected one. Each bound
 * cell gets a ColorClickListener, which sends the choice to the device through fetch. On a reply
 * it updates selectedColor and rebinds every cell. fetch is also a general helper that runs one
 * UdpSendTask and returns its reply.
 */
package app.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.www.countdowntimer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ColorAdapter extends RecyclerView.Adapter
{
    public final List colors;
    public final String colorFor;
    public final String defaultColor;
    /**
     * Not final: ColorClickListener overwrites it after a successful send. Each colour is compared
     * with it by equals when binding.
     */
    public String selectedColor;
    public final Context context;
    public ColorAdapter (Context ctx, ArrayList colorsList, String colorFor, String defaultColor, String selectedColor)
    {
        this.colors = colorsList;
        this.colorFor = colorFor;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        this.context = ctx;
    }

    // Sends the command on a background thread and waits for the reply; null on failure.
    public static String fetch(String cmd)
    {
        // A new executor is created on every call and shut down once the task is in.
        ExecutorService service = Executors.newSingleThreadExecutor ();
        Future<String> future = service.submit (new UdpSendTask (cmd));
        service.shutdown ();
        String reply = null;
        try
        {
            // get blocks the calling thread until the task returns. An exception thrown inside the
            // task, or an interrupt, leaves reply null.
            reply = future.get ();
        }
        catch (ExecutionException | InterruptedException e)
        {
            e.printStackTrace ();
        }
        return reply;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final int getItemViewType(int position)
    {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public final int getItemCount()
    {
        return this.colors.size ();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ColorViewHolder vh = (ColorViewHolder)holder;
        // Every entry must be a string that Color.parseColor accepts. One it can't parse throws
        // IllegalArgumentException here.
        String color = (String)this.colors.get (position);
        vh.colorView.setBackgroundColor(Color.parseColor(color));
        ColorClickListener listener = new ColorClickListener (this, color, position);
        vh.itemView.setOnClickListener (listener);
        // A null selectedColor matches no colour, so no mark is shown.
        vh.selectedMark.setVisibility (color.equals(this.selectedColor)? View.VISIBLE: View.GONE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from (this.context).inflate (R.layout.color_item, parent, false);
        ColorViewHolder vh = new ColorViewHolder (v);
        vh.colorView = v.findViewById (R.id.colorView);
        vh.selectedMark = v.findViewById (R.id.selectedMark);
        return vh;
    }
}
