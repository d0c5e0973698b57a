/*
 * Remote-control screen for a countdown timer with start, pause, stop, add-extra-time and back
 * buttons, each served by a TimerActionClickListener given an index. onCreate sends "get=ready"
 * and parses the ';'-separated key=value reply. The reply decides which of start, pause and stop
 * are shown and fills in the speaker name and the total, extra and summed times. A large_timer
 * flag rebuilds the options menu, where a switch shows that flag and toggles it through
 * LargeDisplayListener.
 */
package com.obvadex.www.countdowntimer;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import base.FragmentHost;

import app.listener.TimerActionClickListener;
import app.listener.LargeDisplayListener;
import app.listener.UdpSendTask;
import app.listener.ActivityCallback;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TimerActionActivity extends FragmentHost implements ActivityCallback
{
    public ImageView startButton;
    public ImageView pauseButton;
    public ImageView stopButton;
    public TextView speakerNameText;
    public TextView totalHoursText;
    public TextView totalMinutesText;
    public TextView totalSecondsText;
    public TextView extraHoursText;
    public TextView extraMinutesText;
    public TextView extraSecondsText;
    public TextView sumHoursText;
    public TextView sumMinutesText;
    public TextView sumSecondsText;
    /**
     * Set from the reply's large_timer value; onCreateOptionsMenu and updateLargeDisplay read it.
     */
    public boolean largeTimerEnabled = false;

    /**
     * Sends one command on a new single-thread executor and blocks until the reply comes. Returns
     * null if the task throws or the wait is interrupted.
     */
    public static String sendRequest(String command)
    {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<String> futureTask = executor.submit(new UdpSendTask(command));
        executor.shutdown();
        String result = null;
        try
        {
            result = futureTask.get();
        }

        catch(InterruptedException | ExecutionException e)
        {
            e.printStackTrace();
        }

        return result;
    }

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_actions);
        startButton = findViewById(R.id.btn_start_timer);
        pauseButton = findViewById(R.id.btn_pause_timer);
        stopButton = findViewById(R.id.btn_stop_timer);
        speakerNameText = findViewById(R.id.text_speaker);
        totalHoursText = findViewById(R.id.text_total_hours);
        totalMinutesText = findViewById(R.id.text_total_minutes);
        totalSecondsText = findViewById(R.id.text_total_seconds);
        extraHoursText = findViewById(R.id.text_extra_hours);
        extraMinutesText = findViewById(R.id.text_extra_minutes);
        extraSecondsText = findViewById(R.id.text_extra_seconds);
        sumHoursText = findViewById(R.id.text_sum_hours);
        sumMinutesText = findViewById(R.id.text_sum_minutes);
        sumSecondsText = findViewById(R.id.text_sum_seconds);
        ImageView addButton = findViewById(R.id.btn_add_extra_time);
        ImageView backButton = findViewById(R.id.img_back_no_message);
        // All three control buttons start hidden, so only the state in the reply reveals them; a
        // null reply leaves them all hidden.
        startButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        startButton.setOnClickListener(new TimerActionClickListener(this, 0));
        pauseButton.setOnClickListener(new TimerActionClickListener(this, 1));
        stopButton.setOnClickListener(new TimerActionClickListener(this, 2));
        addButton.setOnClickListener(new TimerActionClickListener(this, 3));
        backButton.setOnClickListener(new TimerActionClickListener(this, 4));
        String data = sendRequest("get=ready");
        // timer_start sets this and timer_pause reads it, so the reply must list timer_start first
        // for a running, unpaused timer to show its pause button.
        boolean timerStarted = false;
        if(data != null)
        {
            Log.i("data", data);
            // The response is a ';'-separated list of key=value pairs
            String[] entries = data.split(";");
            String pairString;
            for(String entry : entries)
            {
                pairString = entry.split("=")[0];
                if(entry.split("=").length > 1)
                {
                    String valueStr = entry.split("=")[1];
                    if(pairString.equals("timer_start"))
                    {
                        if(valueStr.equals("1"))
                        {
                            startButton.setVisibility(View.GONE);
                            timerStarted = true;
                        }

                        else
                        {
                            startButton.setVisibility(View.VISIBLE);
                            pauseButton.setVisibility(View.GONE);
                        }
                    }

                    if(pairString.equals("timer_pause"))
                    {
                        if(valueStr.equals("1"))
                        {
                            // When paused, pause is hidden and stop is offered.
                            pauseButton.setVisibility(View.GONE);
                            stopButton.setVisibility(View.VISIBLE);
                        }

                        else
                        {
                            if(timerStarted)
                            {
                                pauseButton.setVisibility(View.VISIBLE);
                            }

                            else
                            {
                                pauseButton.setVisibility(View.GONE);
                            }

                            stopButton.setVisibility(View.GONE);
                        }
                    }

                    if(pairString.equals("name"))
                    {
                        speakerNameText.setText("Speaker : " + valueStr);
                    }

                    if(pairString.equals("total_time"))
                    {
                        // Expects h:m:s with at least three parts. Minutes and seconds are padded
                        // to two digits, so "1:5:7" shows 1, 05, 07.
                        String[] totalTimeParts = valueStr.split(":");
                        totalHoursText.setText(totalTimeParts[0]);
                        if(totalTimeParts[1].length() < 2)
                        {
                            totalMinutesText.setText("0" + totalTimeParts[1]);
                        }

                        else
                        {
                            totalMinutesText.setText(totalTimeParts[1]);
                        }

                        if(totalTimeParts[2].length() < 2)
                        {
                            totalSecondsText.setText("0" + totalTimeParts[2]);
                        }

                        else
                        {
                            totalSecondsText.setText(totalTimeParts[2]);
                        }
                    }

                    if(pairString.equals("extra_time"))
                    {
                        // addExtraTime reads the total fields back from the views, so total_time
                        // has to come before extra_time in the reply.
                        addExtraTime(valueStr);
                    }

                    if(pairString.equals("large_timer"))
                    {
                        this.largeTimerEnabled = valueStr.equals("1");
                        // Makes the system run onCreateOptionsMenu again, so the switch shows the
                        // new flag.
                        this.invalidateOptionsMenu();
                    }
                }
            }
        }
    }

    // Shows the extra seconds as h/m/s and the sum of total and extra time
    public final void addExtraTime(String second)
    {
        // Splits a count of seconds into hours, minutes and seconds; "3725" gives 1 h, 2 min, 5 s.
        // Hours are not padded, while minutes and seconds below 10 get a leading 0. A non-numeric
        // string throws NumberFormatException.
        int sec = Integer.parseInt(second);
        int hour = sec / 3600;
        sec -= hour * 3600;
        int min = sec / 60;
        sec -= min * 60;
        extraHoursText.setText(String.valueOf(hour));
        if(min < 10)
        {
            extraMinutesText.setText(String.format(Locale.getDefault(), "0%d", min));
        }

        else
        {
            extraMinutesText.setText(String.valueOf(min));
        }

        if(sec < 10)
        {
            extraSecondsText.setText(String.format(Locale.getDefault(), "0%d", sec));
        }

        else
        {
            extraSecondsText.setText(String.valueOf(sec));
        }

        // The total parts are parsed from the displayed text, so the total fields must hold plain
        // integers.
        int thisHour = Integer.parseInt(totalHoursText.getText().toString());
        int thisMin = Integer.parseInt(totalMinutesText.getText().toString());
        int thisSecond = Integer.parseInt(totalSecondsText.getText().toString());
        // Totals and extras are added in seconds and then split again, so minutes and seconds
        // carry over. For example, total 0:45:58 plus extra 1:02:05 gives 6483 s, shown as
        // 1:48:03.
        int sum = (thisHour + hour) * 3600;
        sum += (thisMin + min) * 60;
        sum += thisSecond + sec;
        int sumHour = sum / 3600;
        sum -= sumHour * 3600;
        int sumMin = sum / 60;
        sum -= sumMin * 60;
        sumHoursText.setText(String.valueOf(sumHour));
        if(sumMin < 10)
        {
            sumMinutesText.setText(String.format(Locale.getDefault(), "0%d", sumMin));
        }

        else
        {
            sumMinutesText.setText(String.valueOf(sumMin));
        }

        // After the subtractions, sum holds only the leftover seconds.
        if(sum < 10)
        {
            sumSecondsText.setText(String.format(Locale.getDefault(), "0%d", sum));
        }

        else
        {
            sumSecondsText.setText(String.valueOf(sum));
        }
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_analog, menu);
        // The menu item's action view is cast to SwitchCompat, so the cast fails if the menu gives
        // it another view type.
        SwitchCompat analogSwitch = (SwitchCompat) menu.findItem(R.id.action_analog).getActionView();
        updateLargeDisplay(analogSwitch);
        // The state is set before the listener is attached, so restoring it here sends nothing
        // through LargeDisplayListener.
        analogSwitch.setChecked(this.largeTimerEnabled);
        analogSwitch.setOnCheckedChangeListener(new LargeDisplayListener(this, analogSwitch));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets only the switch label from largeTimerEnabled; the checked state is not touched.
     */
    public final void updateLargeDisplay(SwitchCompat analogSwitch)
    {
        analogSwitch.setText(this.largeTimerEnabled ? R.string.large_timer : R.string.small_timer);
    }
}
