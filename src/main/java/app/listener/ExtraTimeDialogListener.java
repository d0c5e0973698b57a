/*
 * Handles OK on two dialogs, and the constructor chosen sets the mode. Mode 0 confirms extra time:
 * it turns the minute and second fields into total seconds and sends that to the device. On a
 * reply it passes the reply to the timer activity and closes the settings fragment. Mode 1 checks
 * a typed value and copies it into a field only when it lies between 0 and 59; otherwise it shows
 * a toast.
 */
package app.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvadex.www.countdowntimer.TimerActionActivity;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ExtraTimeDialogListener implements DialogInterface.OnClickListener
{
    public final int mode;
    public final TimerSettingFragment fragment;
    public final TextView input;
    public final TextView view;
    /**
     * Chosen when both views are typed TextView. view holds the minutes and input holds the
     * seconds.
     */
    public ExtraTimeDialogListener (TimerSettingFragment fragment, TextView timerView, TextView inputView)
    {
        this.mode = 0;
        this.fragment = fragment;
        this.view = timerView;
        this.input = inputView;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (mode)
        {
            case 0:
            {
                TimerSettingFragment fragment = this.fragment;
                // Both fields hold digit strings set to "0", from a picker, or from the
                // typed-value check, so parseInt sees 0 to 59. Any other text would throw
                // NumberFormatException.
                int minutes = Integer.parseInt(this.view.getText().toString());
                int seconds = Integer.parseInt(this.input.getText().toString());
                // For example, 2 minutes and 30 seconds give 150.
                int extraSeconds = minutes * 60 + seconds;
                String command = util.TextHelper.concat("extra_time=", extraSeconds);
                ExecutorService executor = Executors.newSingleThreadExecutor();
                Future<String> future = executor.submit(new UdpSendTask(command));
                executor.shutdown();
                String result = null;
                try
                {
                    // Blocks until the send task finishes. A failure or interrupt leaves result
                    // null; then nothing else happens and the fragment stays open.
                    result = future.get();
                }
                catch (ExecutionException | InterruptedException e)
                {
                    e.printStackTrace();
                }

                if (result != null)
                {
                    Context ctx = fragment.getContext();
                    // The context must implement ActivityCallback and be a TimerActionActivity, or
                    // the casts throw. A detached fragment has a null context, and that case is
                    // skipped.
                    ActivityCallback callback = (ActivityCallback) ctx;

                    if (callback != null)
                    {
                        TimerActionActivity activity = (TimerActionActivity) callback;
                        activity.addExtraTime(result);
                        // The fragment is dismissed only after the activity has the reply.
                        fragment.dismiss();
                    }
                }
                return;
            }
            default:
            {
                EditText editText = (EditText) this.input;
                String editString = editText.getText ().toString ();
                if (editString.length () > 0)
                {
                    // The input type allows digits only; a long digit string overflows int and
                    // counts as out of range.
                    int value = -1;
                    try
                    {
                        value = Integer.parseInt(editString);
                    }
                    catch (NumberFormatException e)
                    {
                        // value stays -1, out of range
                    }
                    // "7" or "007" is written as "7", while "75" is rejected with the range toast.
                    if (value >= 0 && value <= 59)
                    {
                        String valueToShow = String.valueOf(value);
                        this.view.setText(valueToShow);
                        return;
                    }
                    Context ctx = this.fragment.getContext ();
                    Toast.makeText(ctx, "Please enter value between 0 to 59", Toast.LENGTH_LONG).show();
                } else
                    {
                        Context ctx = this.fragment.getContext ();
                        Toast.makeText(ctx, "Please input value", Toast.LENGTH_LONG).show();
                    }
            }
        }
    }

    /**
     * Chosen when the second argument is typed EditText, as in PickerDialogListener's typed entry.
     * input is that EditText and view is the field to fill.
     */
    public ExtraTimeDialogListener (TimerSettingFragment fragment, EditText editText, TextView timerView)
    {
        this.mode = 1;
        this.fragment = fragment;
        this.input = editText;
        this.view = timerView;
    }
}
