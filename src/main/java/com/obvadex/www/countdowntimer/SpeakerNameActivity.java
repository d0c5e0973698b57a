/*
 * Edits the device's speaker-name display: message text, colour, font, scroll speed, on/off state,
 * and continuous or single-schedule mode. onCreate fetches the current settings with "get=name"
 * and parses the ';'-separated key=value reply into the views and fields. It then attaches
 * SpeakerNameClickListener and SpeakerFontListener instances that read and change the public
 * fields. Through ColorSelectListener and StringPairCallback, pickers report a chosen colour index
 * or a start/end time pair, which updates the colour swatch or the schedule preview.
 */
package com.obvadex.www.countdowntimer;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import base.FragmentHost;

import app.listener.SpeakerNameClickListener;
import app.listener.SpeakerFontListener;
import app.listener.StringPairCallback;
import app.listener.UdpSendTask;
import app.listener.ColorSelectListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import util.ContextHelper;
import util.TimeFormatter;

public class SpeakerNameActivity extends FragmentHost implements ColorSelectListener, StringPairCallback
{
    /**
     * Font number 1 to 3 as sent by the device; it stays 1 unless the reply holds name_font.
     */
    public int fontSize = 1;
    /**
     * Hex colour string taken from colorOptions, not an index.
     */
    public String selectedColor;
    /**
     * Raw "name_on" value from the device, where "1" means enabled; it stays null if the reply
     * lacks the key.
     */
    public String nameEnabled;
    public String nameCont;
    public String nameScheduleText;
    public EditText messageInput;
    public Button colorButton;
    public Button enableToggleButton;
    public Button continueButton;
    public TextView previewText;
    public RadioButton fontOneRadio;
    public RadioButton fontTwoRadio;
    public RadioButton fontThreeRadio;
    public Slider speedSlider;
    /**
     * Raw list of colour strings; each element is cast to String when read.
     */
    public ArrayList colorOptions;

    /**
     * Runs one UdpSendTask on a new single-thread executor and waits for it; shutdown after submit
     * lets the task finish before the thread stops. Blocks the caller until the reply comes, and
     * returns null if the task throws or the wait is interrupted.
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
        setContentView(R.layout.activity_speaker);
        TextView headerView = findViewById(R.id.textView_title);
        messageInput = findViewById(R.id.edittext_name_schedule_message);
        colorButton = findViewById(R.id.button_select_name_schedule_color);
        enableToggleButton = findViewById(R.id.button_name_schedule_enable);
        continueButton = findViewById(R.id.button_name_schedule_cont);
        previewText = findViewById(R.id.textview_name_schedule_time_display);
        fontOneRadio = findViewById(R.id.radio_btn_name_font_1);
        fontTwoRadio = findViewById(R.id.radio_btn_name_font_2);
        fontThreeRadio = findViewById(R.id.radio_btn_name_font_3);
        speedSlider = findViewById(R.id.slider_name_speed);
        Button backButton = findViewById(R.id.img_back_no_message);
        Button checkButton = findViewById(R.id.img_check_no_message);
        headerView.setText(R.string.speaker_name);
        // Order matters: the device reports a colour as a one-based position in this list, while
        // pickers pass a zero-based one.
        colorOptions = new ArrayList();
        colorOptions.add("#FF0000");
        colorOptions.add("#FF2828");
        colorOptions.add("#FF2878");
        colorOptions.add("#FF00FA");
        colorOptions.add("#00FF00");
        colorOptions.add("#28FF28");
        colorOptions.add("#78FF78");
        colorOptions.add("#FFFF00");
        colorOptions.add("#0000FF");
        colorOptions.add("#C8DCFF");
        colorOptions.add("#00FFFF");
        colorOptions.add("#FFFFFF");
        // A null reply leaves every view at its layout default and every field at its initial
        // value, but the listeners are still attached below.
        String response = sendRequest("get=name");
        if(response != null)
        {
            // The response is a ';'-separated list of key=value pairs
            String[] entries = response.split(";");
            String pairString;
            for(String entry : entries)
            {
                // Only the text between the first and second '=' is used as the value. An entry
                // with no '=' or nothing after it splits into fewer than two parts and is skipped.
                pairString = entry.split("=")[0];
                if(entry.split("=").length > 1)
                {
                    String valueStr = entry.split("=")[1];
                    if(pairString.equals("name_on"))
                    {
                        // Any value other than "1" counts as disabled, and disabling also greys
                        // out the preview and the continue/single button.
                        if(valueStr.equals("1"))
                        {
                            enableToggleButton.setText(R.string.enabled);
                            enableToggleButton.setBackground(ContextHelper.getDrawable(this, R.drawable.ripple_enable_bg));
                            nameEnabled = valueStr;
                            previewText.setEnabled(true);
                            continueButton.setEnabled(true);
                        }

                        else
                        {
                            nameEnabled = valueStr;
                            enableToggleButton.setText(R.string.disabled);
                            enableToggleButton.setBackground(ContextHelper.getDrawable(this, R.drawable.ripple_disable_bg));
                            previewText.setEnabled(false);
                            continueButton.setEnabled(false);
                        }
                    }

                    if(pairString.equals("name_cont"))
                    {
                        // In continuous mode the schedule preview is hidden, because only single
                        // mode shows a from/till window.
                        if(valueStr.equals("1"))
                        {
                            continueButton.setText(R.string.continuetxt);
                            previewText.setVisibility(View.GONE);
                        }

                        else
                        {
                            continueButton.setText(R.string.single);
                            previewText.setVisibility(View.VISIBLE);
                        }

                        nameCont = valueStr;
                    }

                    if(pairString.equals("name_from"))
                    {
                        // name_from replaces the preview text and name_till appends to it, so the
                        // reply must list name_from first for the preview to read from, newline,
                        // till.
                        previewText.setText(TimeFormatter.fromMinutes(valueStr));
                    }

                    if(pairString.equals("name_till"))
                    {
                        nameScheduleText = previewText.getText().toString() + "\n" + TimeFormatter.fromMinutes(valueStr);
                        previewText.setText(nameScheduleText);
                    }

                    if(pairString.equals("name_message"))
                    {
                        messageInput.setText(valueStr);
                    }

                    if(pairString.equals("name_col"))
                    {
                        // Converts the one-based device index: "name_col=3" picks element 2,
                        // "#FF2878". The colour tints the button over its background drawable.
                        selectedColor = (String) colorOptions.get(Integer.parseInt(valueStr) - 1);
                        colorButton.getBackground().setColorFilter(Color.parseColor(selectedColor), PorterDuff.Mode.SRC_ATOP);
                    }

                    if(pairString.equals("name_speed"))
                    {
                        speedSlider.setValue(Float.parseFloat(valueStr));
                    }

                    if(pairString.equals("name_font"))
                    {
                        // fontSize accepts any integer, but only "1", "2" or "3" move the radio
                        // checks.
                        fontSize = Integer.parseInt(valueStr);
                        switch(valueStr)
                        {
                            case "1" :
                                fontOneRadio.setChecked(true);
                                fontTwoRadio.setChecked(false);
                                fontThreeRadio.setChecked(false);
                                break;

                            case "2" :
                                fontOneRadio.setChecked(false);
                                fontTwoRadio.setChecked(true);
                                fontThreeRadio.setChecked(false);
                                break;

                            case "3" :
                                fontOneRadio.setChecked(false);
                                fontTwoRadio.setChecked(false);
                                fontThreeRadio.setChecked(true);
                                break;
                        }
                    }
                }
            }
        }

        // The listeners are attached only after the reply is applied, so the setChecked calls
        // above do not fire SpeakerFontListener. The integer tells each listener which control it
        // serves.
        backButton.setOnClickListener(new SpeakerNameClickListener(this, 0));
        checkButton.setOnClickListener(new SpeakerNameClickListener(this, 1));
        fontOneRadio.setOnCheckedChangeListener(new SpeakerFontListener(this, 0));
        fontTwoRadio.setOnCheckedChangeListener(new SpeakerFontListener(this, 1));
        fontThreeRadio.setOnCheckedChangeListener(new SpeakerFontListener(this, 2));
        colorButton.setOnClickListener(new SpeakerNameClickListener(this, 2));
        enableToggleButton.setOnClickListener(new SpeakerNameClickListener(this, 3));
        continueButton.setOnClickListener(new SpeakerNameClickListener(this, 4));
        previewText.setOnClickListener(new SpeakerNameClickListener(this, 5));
    }

    /**
     * colorType tells pickers apart, and any type other than "name_col" is ignored. selectedIndex
     * is zero-based into colorOptions.
     */
    @Override public final void onColorSelected(String colorType, int selectedIndex)
    {
        String selectedColor = (String) colorOptions.get(selectedIndex);
        if("name_col".equals(colorType))
        {
            this.selectedColor = selectedColor;
            colorButton.getBackground().setColorFilter(Color.parseColor(this.selectedColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Replaces the whole preview with start and end on separate lines, the same layout built from
     * name_from and name_till.
     */
    @Override public final void accept(String startTime, String endTime)
    {
        nameScheduleText = startTime + "\n" + endTime;
        previewText.setText(nameScheduleText);
    }
}
