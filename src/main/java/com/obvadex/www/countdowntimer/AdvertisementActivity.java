/*
 * Settings screen for one advertisement line on a remote display. onCreate sends
 * "get=advertisement" plus the line id over UDP and waits for the reply. It parses the reply's
 * key=value pairs into the widgets and into public fields that the click and font listeners later
 * read. onColorSelected and accept are the callbacks through which the colour picker and the
 * period picker write their choices back into the same fields and views. Each reply key carries
 * the prefix "ad" plus the line id, so every check rebuilds that prefix.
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

import app.listener.AdFontCheckListener;
import app.listener.AdvertisementClickListener;
import app.listener.ColorSelectListener;
import app.listener.StringPairCallback;
import app.listener.UdpSendTask;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import util.ContextHelper;
import util.TimeFormatter;

public class AdvertisementActivity extends FragmentHost implements ColorSelectListener, StringPairCallback {
    /**
     * Stays 1 unless the reply carries a _font value, which overwrites it as a number.
     */
    public int fontStyle = 1;
    public RadioButton fontRadio1, fontRadio2, fontRadio3;
    public Slider speedSlider;
    public TextView periodText;
    public EditText messageInput;
    public Button contentButton, enableButton, colorButton;
    /**
     * onState and contentState keep the raw reply strings, where "1" means on or clock.
     * selectedColor is a hex string taken from colorList. tillText is the two-line "from\ntill"
     * period text. lineId comes from the "line" intent extra.
     */
    public String onState, contentState, selectedColor, tillText, lineId;
    /**
     * Hex colour strings in a fixed order. Reply colour numbers are 1-based into it, while picker
     * indices are 0-based.
     */
    public ArrayList colorList;


    /**
     * Blocks the caller until the UdpSendTask returns its reply. shutdown lets the task that was
     * already submitted finish before the worker thread ends. Returns null when the task fails or
     * the wait is interrupted.
     */
    public static String fetchAdSettings(String command) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future<String> future = executorService.submit(new UdpSendTask(command));
        executorService.shutdown();

        try {
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_message);
        TextView messageText = findViewById(R.id.message_txt);
        messageInput = findViewById(R.id.message_input);
        colorButton = findViewById(R.id.button_ad1_color);
        enableButton = findViewById(R.id.button_ad_enable);
        contentButton = findViewById(R.id.button_ad_content);
        periodText = findViewById(R.id.txt_ad_period);
        fontRadio1 = findViewById(R.id.radio_msg_font1);
        fontRadio2 = findViewById(R.id.radio_msg_font2);
        fontRadio3 = findViewById(R.id.radio_msg_font3);
        speedSlider = findViewById(R.id.slider_ad1_speed);
        Button saveButton = findViewById(R.id.save_btn);
        Button closeButton = findViewById(R.id.close_btn);
        lineId = getIntent().getStringExtra("line");
        messageText.setText("Message-" + lineId + " setting");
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
        // For example, line "2" sends "get=advertisement2" and expects keys such as "ad2_on" and
        // "ad2_col".
        String data = fetchAdSettings("get=advertisement" + lineId);
        // The response is a ';'-separated list of key=value pairs
        if (data != null) {
            String[] variables = data.split(";");
            for (String variable : variables) {
                // Only the text between the first and second '=' is used as the value, so
                // "ad2_message=a=b" yields "a". Pairs with no value are skipped.
                String[] parts = variable.split("=");
                String key = parts[0];
                if (parts.length > 1) {
                    String val = parts[1];
                    // "1" turns the line on and enables the period and content controls. Any other
                    // value turns it off and disables them.
                    if (key.equals("ad" + lineId + "_on")) {
                        if (val.equals("1")) {
                            enableButton.setText(R.string.on);
                            enableButton.setBackground(ContextHelper.getDrawable(this, R.drawable.green_button_shape));
                            onState = val;
                            periodText.setEnabled(true);
                            contentButton.setEnabled(true);
                        } else {
                            onState = val;
                            enableButton.setText(R.string.off);
                            enableButton.setBackground(ContextHelper.getDrawable(this, R.drawable.grey_button_shape));
                            periodText.setEnabled(false);
                            contentButton.setEnabled(false);
                        }
                    }

                    // "1" selects clock content and hides the period. Any other value selects a
                    // message and shows the period.
                    if (key.equals("ad" + lineId + "_cont")) {
                        if (val.equals("1")) {
                            contentButton.setText(R.string.clock);
                            periodText.setVisibility(View.GONE);
                        } else {
                            contentButton.setText(R.string.msg);
                            periodText.setVisibility(View.VISIBLE);
                        }
                        contentState = val;
                    }

                    if (key.equals("ad" + lineId + "_from")) {
                        String from = TimeFormatter.fromMinutes(val);
                        periodText.setText(from);
                    }

                    // The till time is appended to whatever the period text already holds. The
                    // _from pair must therefore arrive first for the result to read "from\ntill".
                    if (key.equals("ad" + lineId + "_till")) {
                        String till = TimeFormatter.fromMinutes(val);
                        String s = periodText.getText().toString();
                        tillText = s + "\n" + till;
                        periodText.setText(tillText);
                    }


                    if (key.equals("ad" + lineId + "_message")) {
                        messageInput.setText(val);
                    }
                    if (key.equals("ad" + lineId + "_col")) {
                        // The reply number is 1-based, so valid values run from 1 to 12. For
                        // example, "3" picks index 2, "#FF2878".
                        int color = Integer.parseInt(val);
                        selectedColor = (String) colorList.get(color - 1);
                        // The button's background is tinted with SRC_ATOP so the drawable's shape
                        // is kept.
                        colorButton.getBackground().setColorFilter(Color.parseColor(selectedColor), PorterDuff.Mode.SRC_ATOP);
                    }
                    if (key.equals("ad" + lineId + "_speed")) {
                        float speed = Float.parseFloat(val);
                        speedSlider.setValue(speed);
                    }
                    if (key.equals("ad" + lineId + "_font")) {
                        // fontStyle takes the number even when it matches none of the cases, in
                        // which case the radios stay as they were.
                        fontStyle = Integer.parseInt(val);
                        switch (val) {
                            case ("1"):
                                fontRadio1.setChecked(true);
                                fontRadio2.setChecked(false);
                                fontRadio3.setChecked(false);
                                // continue moves on to the next pair. This has the same effect as
                                // the break in case "3", because nothing follows inside the loop.
                                continue;
                            case ("2"):
                                fontRadio1.setChecked(false);
                                fontRadio2.setChecked(true);
                                fontRadio3.setChecked(false);
                                continue;
                            case ("3"):
                                fontRadio1.setChecked(false);
                                fontRadio2.setChecked(false);
                                fontRadio3.setChecked(true);

                                break;
                        }
                    }
                }
            }
        }
        // One listener class serves every button. The integer tells it which action each view
        // triggers.
        saveButton.setOnClickListener(new AdvertisementClickListener(this, 1));
        closeButton.setOnClickListener(new AdvertisementClickListener(this, 0));
        // Radio indices run from 0 to 2 in on-screen order, one below the 1-based fontStyle the
        // reply uses.
        fontRadio1.setOnCheckedChangeListener(new AdFontCheckListener(this, 0));
        fontRadio2.setOnCheckedChangeListener(new AdFontCheckListener(this, 1));
        fontRadio3.setOnCheckedChangeListener(new AdFontCheckListener(this, 2));
        colorButton.setOnClickListener(new AdvertisementClickListener(this, 2));
        enableButton.setOnClickListener(new AdvertisementClickListener(this, 3));
        contentButton.setOnClickListener(new AdvertisementClickListener(this, 4));
        periodText.setOnClickListener(new AdvertisementClickListener(this, 5));
    }

    @Override
    public final void onColorSelected(String callingButton, int selectedColorIndex) {
        // selectedColorIndex is 0-based into colorList.
        String color = (String) colorList.get(selectedColorIndex);

        // Only the tag "ad" plus lineId plus "_col" updates the colour. Any other tag still reads
        // the list but changes nothing.
        if (("ad" + lineId + "_col").equals(callingButton)) {
            selectedColor = color;
            colorButton.getBackground().setColorFilter(Color.parseColor(selectedColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public final void accept(String firstString, String secondString) {
        // Builds the same "from\ntill" form that parsing produces, so both paths leave tillText in
        // one shape.
        tillText = firstString + "\n" + secondString;
        periodText.setText(tillText);
    }
}
