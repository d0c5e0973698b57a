/*
 * Opens a non-cancelable confirmation dialog showing the minutes and seconds currently in the two
 * fields, e.g. "Extend 2 min + 30 sec". Yes passes both fields to ExtraTimeDialogListener, which
 * sends the total. No does nothing.
 */
package app.listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvadex.www.countdowntimer.R;

public final class ExtraTimeClickListener implements View.OnClickListener
{
    public final TimerSettingFragment fragment;
    public final TextView minutesView;
    public final TextView secondsView;
    public ExtraTimeClickListener (TimerSettingFragment fragment, TextView minutesView, TextView secondsView)
    {
        this.fragment = fragment;
        this.minutesView = minutesView;
        this.secondsView = secondsView;
    }
    @Override
    public final void onClick(View view)
    {
        Context ctx = this.fragment.getContext ();
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle("Extra time").setIcon(R.drawable.ic_timer);
        String message = "Extend " + this.minutesView.getText ().toString () + " min + " + this.secondsView.getText ().toString () + " sec";
        AlertDialog.Builder messageBuilder = builder.setMessage(message).setCancelable(false);
        // Both views are typed TextView, so this picks the constructor that sets mode 0. It reads
        // minutes from the first view and seconds from the second.
        ExtraTimeDialogListener positiveListener = new ExtraTimeDialogListener(this.fragment, this.minutesView, this.secondsView);
        AlertDialog.Builder positiveBuilder = messageBuilder.setPositiveButton("Yes", positiveListener);
        CancelDialogListener negativeListener = new CancelDialogListener(0);
        AlertDialog.Builder negativeBuilder = positiveBuilder.setNegativeButton("No", negativeListener);
        negativeBuilder.show ();
    }
}
