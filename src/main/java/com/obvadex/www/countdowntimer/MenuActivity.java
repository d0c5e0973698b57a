/*
 * Shows the timer summary. Each time the screen resumes, it asks the device for its timer state
 * with a blocking UdpSendTask request and fills the speaker, total, extra and final time fields
 * from the reply. The reply is a list of key=value pairs joined by semicolons. onCreate binds the
 * text views and the three menu listeners before onResume first runs. The final time is the total
 * plus the extra, normalised to hours, minutes and seconds.
 */
package com.obvadex.www.countdowntimer;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import base.FragmentHost;

import app.listener.UdpSendTask;
import app.listener.MenuClickListener;

import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MenuActivity extends FragmentHost {
    /**
     * Each time value is shown in three views. Minutes and seconds are padded to two digits; hours
     * are not.
     */
    public TextView speakerText, extraHoursText, extraMinutesText, extraSecondsText,
            totalHoursText, totalMinutesText, totalSecondsText, finalHoursText, finalMinutesText, finalSecondsText;

    /**
     * Blocks until UdpSendTask finishes. It returns null on failure or interruption, and each call
     * creates a new executor, shut down once the task is in.
     */
    public static String sendRequest(String paramString) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String result = null;

        Future<String> future = executor.submit(new UdpSendTask(paramString));
        executor.shutdown();

        try {
            result = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A null reply leaves every field as it was.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String response = sendRequest("get=timer_action");

        if (response != null) {
            Log.i("data", response);

            String[] serverResponseItem = response.split(";");

            for (String aServerResponseItem : serverResponseItem) {
                // Splitting on = keeps only the first two parts, so a value that itself contains =
                // is cut short. An item without = is skipped.
                String[] itemString = aServerResponseItem.split("=");
                String itemIndex = itemString[0];

                if (itemString.length > 1) {
                    String itemValue = itemString[1];

                    if (itemIndex.equals("name")) {
                        speakerText.setText("Speaker : " + itemValue);
                    }

                    if (itemIndex.equals("total_time")) {
                        // total_time is read as h:m:s, and fewer than three parts throw.
                        // Single-digit minutes or seconds gain a leading 0, so 1:5:7 shows as 1,
                        // 05, 07.
                        String[] timeArr = itemValue.split(":");
                        totalHoursText.setText(timeArr[0]);

                        if (timeArr[1].length() < 2) {
                            totalMinutesText.setText("0" + timeArr[1]);
                        } else {
                            totalMinutesText.setText(timeArr[1]);
                        }

                        if (timeArr[2].length() < 2) {
                            totalSecondsText.setText("0" + timeArr[2]);
                        } else {
                            totalSecondsText.setText(timeArr[2]);
                        }
                    }

                    if (itemIndex.equals("extra_time")) {
                        // extra_time is a count of seconds. For example, 3725 gives 1 h with 125 s
                        // left, then 2 min and 5 s, shown as 1, 02, 05.
                        int timer = Integer.parseInt(itemValue);

                        int extraHours = timer / 3600;
                        int secondsLeft = timer - extraHours * 3600;
                        int extraMinutes = secondsLeft / 60;
                        int extraSeconds = secondsLeft - (extraMinutes * 60);
                        extraHoursText.setText(String.valueOf(extraHours));

                        if (extraMinutes < 10) {
                            extraMinutesText.setText(String.format(Locale.getDefault(), "0%d", extraMinutes));
                        } else {
                            extraMinutesText.setText(String.valueOf(extraMinutes));
                        }

                        if (extraSeconds < 10) {
                            extraSecondsText.setText(String.format(Locale.getDefault(), "0%d", extraSeconds));
                        } else {
                            extraSecondsText.setText(String.valueOf(extraSeconds));
                        }

                        // The final time reads the totals back from the text views, so total_time
                        // must be applied earlier, in this reply or a previous one. Summing to
                        // seconds and splitting again carries any overflow: 0:59:50 plus 0:00:20
                        // gives 0, 59, 70, which is 3610 s, or 1:00:10.
                        int fHours = Integer.parseInt(totalHoursText.getText().toString()) + extraHours;
                        int fMinutes = Integer.parseInt(totalMinutesText.getText().toString()) + extraMinutes;
                        int fSeconds = Integer.parseInt(totalSecondsText.getText().toString()) + extraSeconds;

                        int finalTime = (fHours * 3600) + (fMinutes * 60) + fSeconds;

                        int f_Hours = finalTime / 3600;
                        int timeLeft = finalTime - f_Hours * 3600;
                        int f_Minutes = timeLeft / 60;
                        int f_Seconds = timeLeft - (f_Minutes * 60);

                        finalHoursText.setText(String.valueOf(f_Hours));

                        if (f_Minutes < 10) {
                            finalMinutesText.setText(String.format(Locale.getDefault(), "0%d", f_Minutes));
                        } else {
                            finalMinutesText.setText(String.valueOf(f_Minutes));
                        }

                        if (f_Seconds < 10) {
                            finalSecondsText.setText(String.format(Locale.getDefault(), "0%d", f_Seconds));
                        } else {
                            finalSecondsText.setText(String.valueOf(f_Seconds));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu);

        ImageView openConfiguration = findViewById(R.id.openConfiguration);
        ImageView openOrganiserActivity = findViewById(R.id.openOrganiserActivity);
        ImageView openTransmissionActivity = findViewById(R.id.openTransmissionActivity);

        speakerText = findViewById(R.id.speakerText);
        totalHoursText = findViewById(R.id.totalHoursText);
        totalMinutesText = findViewById(R.id.totalMinutesText);
        totalSecondsText = findViewById(R.id.totalSecondsText);
        extraHoursText = findViewById(R.id.extraHoursText);
        extraMinutesText = findViewById(R.id.extraMinutesText);
        extraSecondsText = findViewById(R.id.extraSecondsText);
        finalHoursText = findViewById(R.id.finalHoursText);
        finalMinutesText = findViewById(R.id.finalMinutesText);
        finalSecondsText = findViewById(R.id.finalSecondsText);

        openConfiguration.setOnClickListener(new MenuClickListener(this, 0));
        openOrganiserActivity.setOnClickListener(new MenuClickListener(this, 1));
        openTransmissionActivity.setOnClickListener(new MenuClickListener(this, 2));
    }
}
