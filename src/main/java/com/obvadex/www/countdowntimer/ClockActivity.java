/*
 * Clock and date settings screen for a remote display. onCreate sends "get=time" over UDP and
 * waits for the reply. It parses the reply's date, time, colour, visibility and font pairs into
 * the views and into public fields, which the click, font, date and time listeners read and
 * update. showColorDialog opens a ColorPickerFragment tagged with the setting it edits.
 * onColorSelected takes that same tag to decide which colour field and button to change.
 */
package com.obvadex.www.countdowntimer;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import base.FragmentHost;

import app.listener.TimeSetListener;
import app.listener.UdpSendTask;
import app.listener.ClockClickListener;
import app.listener.ClockFontCheckListener;
import app.listener.DatePickerListener;
import app.listener.ColorPickerFragment;
import app.listener.ColorSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ClockActivity extends FragmentHost implements ColorSelectListener {
    /**
     * Both listeners are created along with the activity and hold a reference to it, so they can
     * write picked values back into its fields.
     */
    public final DatePickerListener dateSetListener = new DatePickerListener(this);
    public final TimeSetListener timeSetListener = new TimeSetListener(2, this);
    public Button dayColorButton, dateColorButton, timeColorButton;
    public CheckBox dayCheckBox, timeCheckBox;
    public RadioButton timeFontRadio1, timeFontRadio2;
    public ArrayList colorList;
    /**
     * The colour fields hold hex strings from colorList. dateValue uses "dd-MM-yyyy" and timeValue
     * uses "HH:mm:ss".
     */
    public String dayColor, timeColor, dateColor, dateValue, timeValue;
    public TextView dateText, timeText, dayText;
    public int pickedHour, pickedMinute;


    /**
     * Blocks the caller until the UdpSendTask returns its reply. shutdown lets the task that was
     * already submitted finish. Failure or interruption is logged and returns null.
     */
    public static String fetchSettings(String command) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(new UdpSendTask(command));
        executorService.shutdown();

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException ex) {
            Log.i("error", ex.toString());
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_date_mode);


        Button clockSaveButton = findViewById(R.id.save_btn);
        Button clockCloseButton = findViewById(R.id.close_btn);
        timeText = findViewById(R.id.time_txt);
        dateText = findViewById(R.id.date_txt);
        dayText = findViewById(R.id.day_txt);
        timeColorButton = findViewById(R.id.button_time_color);
        dateColorButton = findViewById(R.id.button_date_color);
        dayColorButton = findViewById(R.id.button_day_color);
        timeCheckBox = findViewById(R.id.checkbox_time);
        dayCheckBox = findViewById(R.id.checkbox_day);
        timeFontRadio1 = findViewById(R.id.radio_time_font1);
        timeFontRadio2 = findViewById(R.id.radio_time_font2);
        // These defaults stand until the reply sends date_col, time_col or day_col. They match
        // entries 4, 6 and 12 of colorList.
        timeColor = "#FF00FA";
        dateColor = "#28FF28";
        dayColor = "#FFFFFF";

        colorList = new ArrayList();
        colorList.add("#FF0000");
        colorList.add("#FF2828");
        colorList.add("#FF2878");
        colorList.add("#FF00FA");
        colorList.add("#00FF00");
        colorList.add("#28FF28");
        colorList.add("#78FF78");
        colorList.add("#FFFF00");
        colorList.add("#0000FF");
        colorList.add("#C8DCFF");
        colorList.add("#00FFFF");
        colorList.add("#FFFFFF");

        String data = fetchSettings("get=time");
        // The response is a ';'-separated list of key=value pairs
        if (data != null) {
            String[] variables = data.split(";");
            for (String variable : variables) {
                String[] parts = variable.split("=");
                String key = parts[0];
                if (parts.length > 1) {
                    String val = parts[1];
                    if (key.equals("date")) {
                        // The date comes as day, two-digit month and two-digit year
                        int length = val.length();
                        // The last two digits give the year and the two before them give the
                        // month. Whatever precedes them is the day, padded to two digits. For
                        // example, "51223" becomes "05-12-2023".
                        String year = "20" + val.substring(length - 2, length);
                        String month = val.substring(length - 4, length - 2);
                        String day = val.substring(0, length - 4);
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        Log.e("date", val);
                        Log.e("day", day);
                        Log.e("month", month);
                        Log.e("year", year);
                        dateValue = (day + "-" + month + "-" + year);
                        dateText.setText(dateValue);
                        // The English locale fixes the weekday abbreviation, so "05-12-2023" shows
                        // "Tue" whatever the device language is.
                        Locale locale = Locale.ENGLISH;
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
                        SimpleDateFormat outputFormat;
                        try {
                            Date date = inputFormat.parse(dateValue);
                            outputFormat = new SimpleDateFormat("EEE", locale);
                            if (date != null) {
                                String dayOfWeek = outputFormat.format(date);
                                dayText.setText(dayOfWeek);
                            }
                        } catch (ParseException ex) {
                            Log.i("error", ex.toString());
                        }
                    }

                    if (key.equals("time")) {
                        Log.i("time", val);
                        // The time comes as a single number of the form HHmmss
                        int time = Integer.parseInt(val);
                        // Worked example: "93005" gives hour 93005/10000 = 9, remainder 3005,
                        // minute 30 and second 5, which is shown as "09:30:05". Because the value
                        // is read as a number, a missing leading hour zero does no harm.
                        int hr_i = time / 10000;
                        time = time - (hr_i * 10000);
                        int min_i = time / 100;
                        int sec_i = time - (min_i * 100);
                        String hr = String.valueOf(hr_i);
                        String min = String.valueOf(min_i);
                        String sec = String.valueOf(sec_i);
                        if (hr_i < 10) {
                            hr = "0" + hr_i;
                        }
                        if (min_i < 10) {
                            min = "0" + min_i;
                        }
                        if (sec_i < 10) {
                            sec = "0" + sec_i;
                        }
                        timeValue = (hr + ":" + min + ":" + sec);
                        timeText.setText(timeValue);
                    }
                    if (key.equals("date_col")) {
                        // The reply number is 1-based into colorList, so "1" picks "#FF0000".
                        int color = Integer.parseInt(val);
                        dateColor = (String) colorList.get(color - 1);
                        dateColorButton.getBackground().setColorFilter(Color.parseColor(dateColor), PorterDuff.Mode.SRC_ATOP);
                    }
                    if (key.equals("time_col")) {
                        int color = Integer.parseInt(val);
                        timeColor = (String) colorList.get(color - 1);
                        timeColorButton.getBackground().setColorFilter(Color.parseColor(timeColor), PorterDuff.Mode.SRC_ATOP);
                    }
                    if (key.equals("day_col")) {
                        int color = Integer.parseInt(val);
                        dayColor = (String) colorList.get(color - 1);
                        dayColorButton.getBackground().setColorFilter(Color.parseColor(dayColor), PorterDuff.Mode.SRC_ATOP);
                    }
                    if (key.equals("time_on")) {
                        // "1" checks the box and any other value clears it. The same rule applies
                        // to day_on below.
                        if (val.equals("1")) {
                            timeCheckBox.setChecked(true);
                        } else {
                            timeCheckBox.setChecked(false);
                        }
                    }
                    if (key.equals("day_on")) {
                        if (val.equals("1")) {
                            dayCheckBox.setChecked(true);
                        } else {
                            dayCheckBox.setChecked(false);
                        }
                    }
                    if (key.equals("time_font")) {
                        // "1" selects the first font. Every other value selects the second.
                        if (val.equals("1")) {
                            timeFontRadio1.setChecked(true);
                            timeFontRadio2.setChecked(false);
                        } else {
                            timeFontRadio1.setChecked(false);
                            timeFontRadio2.setChecked(true);
                        }
                    }
                }
            }
        }
        // One listener class serves all these views, and the integer picks the action for each.
        // Codes 3 and 4 go to save and close.
        timeColorButton.setOnClickListener(new ClockClickListener(this, 0));
        dateColorButton.setOnClickListener(new ClockClickListener(this, 1));
        dayColorButton.setOnClickListener(new ClockClickListener(this, 2));
        clockCloseButton.setOnClickListener(new ClockClickListener(this, 4));
        clockSaveButton.setOnClickListener(new ClockClickListener(this, 3));
        dateText.setOnClickListener(new ClockClickListener(this, 5));
        timeText.setOnClickListener(new ClockClickListener(this, 6));
        timeFontRadio1.setOnCheckedChangeListener(new ClockFontCheckListener(this, 0));
        timeFontRadio2.setOnCheckedChangeListener(new ClockFontCheckListener(this, 1));
    }

    public final void showColorDialog(String tag, String defaultColor, String selectedColor) {
        // Any fragment already tagged "dialog" is removed in the same transaction, so only one
        // picker is shown at a time.
        androidx.fragment.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        Fragment colorPickerDialog = getSupportFragmentManager().findFragmentByTag("dialog");
        if (colorPickerDialog != null) {
            transaction.remove(colorPickerDialog);
        }
        // The removal joins the back stack, and the new dialog is shown through the same
        // transaction object.
        transaction.addToBackStack(null);
        ColorPickerFragment colorPickerDialog2 = new ColorPickerFragment();
        Bundle arguments = new Bundle();
        // The tag should be one of "time_col", "date_col" or "day_col", because those are the only
        // tags onColorSelected acts on.
        arguments.putString("color_for", tag);
        arguments.putString("default_color", defaultColor);
        arguments.putString("selected_color", selectedColor);
        colorPickerDialog2.setArguments(arguments);
        // show adds the dialog to the given transaction under the tag "dialog" and commits it.
        colorPickerDialog2.show(transaction, "dialog");
    }

    @Override
    public final void onColorSelected(String str, int index) {
        // index is 0-based into colorList. A tag matching none of the cases changes nothing.
        String color = (String) colorList.get(index);
        switch (str) {
            case "time_col":
                timeColor = color;
                timeColorButton.getBackground().setColorFilter(Color.parseColor(timeColor), PorterDuff.Mode.SRC_ATOP);
                break;
            case "date_col":
                dateColor = color;
                dateColorButton.getBackground().setColorFilter(Color.parseColor(dateColor), PorterDuff.Mode.SRC_ATOP);
                break;
            case "day_col":
                dayColor = color;
                dayColorButton.getBackground().setColorFilter(Color.parseColor(dayColor), PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }
}
