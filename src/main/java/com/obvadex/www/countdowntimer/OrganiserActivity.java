/*
 * Edits the device's organiser message settings. onCreate loads the current values with a blocking
 * get=organiser request and fills in the on/off toggle, continue mode, time range preview,
 * message, colour, speed and font size. The reply uses key=value pairs joined by semicolons, and
 * each key is applied as it is met. Colour and time range choices come back through
 * onColorSelected and accept, which update selectedColor and timeRange alongside the values loaded
 * into organiserOn, organiserCont and fontSize.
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

import app.listener.OrganiserClickListener;
import app.listener.OrganiserFontListener;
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

public class OrganiserActivity extends FragmentHost implements ColorSelectListener, StringPairCallback {
    public RadioButton fontSmallRadio, fontMediumRadio, fontLargeRadio;
    public Slider speedSlider;
    public Button colorButton, toggleButton, continueButton;
    public TextView previewText;
    public EditText messageInput;
    /**
     * selectedColor holds a hex string from colorList and stays null until a colour is loaded or
     * picked. timeRange is the two-line from/till text shown in previewText.
     */
    public String selectedColor, timeRange, organiserOn, organiserCont;
    public ArrayList<String> colorList;
    /**
     * Font size code from 1 to 3, matching the small, medium and large radios. It starts at 1.
     */
    public int fontSize = 1;

    /**
     * Blocks until UdpSendTask returns and gives null if the task failed or the wait was
     * interrupted. Each call uses its own single-thread executor and shuts it down.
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

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_organiser);

        TextView headerText = findViewById(R.id.headerText);
        messageInput = findViewById(R.id.messageInput);
        colorButton = findViewById(R.id.colorButton);
        toggleButton = findViewById(R.id.toggleButton);
        continueButton = findViewById(R.id.continueButton);
        previewText = findViewById(R.id.previewText);
        fontSmallRadio = findViewById(R.id.fontSmallRadio);
        fontMediumRadio = findViewById(R.id.fontMediumRadio);
        fontLargeRadio = findViewById(R.id.fontLargeRadio);
        speedSlider = findViewById(R.id.speedSlider);

        final Button saveButton = findViewById(R.id.saveButton);
        final Button cancelButton = findViewById(R.id.cancelButton);

        headerText.setText(R.string.organiser_settings);

        // Order matters here. The device names a colour by its 1-based position in this list, and
        // onColorSelected takes a 0-based one, so reordering or inserting entries changes which
        // colour each code means.
        colorList = new ArrayList<>();

        colorList.add("#FF0000");//red
        colorList.add("#FF2828");//red
        colorList.add("#FF2878");//pink
        colorList.add("#FF00FA");//pink
        colorList.add("#00FF00");//green
        colorList.add("#28FF28");//green
        colorList.add("#78FF78");//green
        colorList.add("#FFFF00");//yellow
        colorList.add("#0000FF");//blue
        colorList.add("#C8DCFF");//blue
        colorList.add("#00FFFF");//blue
        colorList.add("#FFFFFF");//white

        String response = sendRequest("get=organiser");
        if (response != null) {
            String[] serverResponseItem = response.split(";");

            for (String aServerResponseItem : serverResponseItem) {
                String[] itemString = aServerResponseItem.split("=");
                String itemIndex = itemString[0];

                if (itemString.length > 1) {
                    String itemValue = itemString[1];

                    if (itemIndex.equals("organiser_on")) {
                        // Only 1 turns the organiser on. Any other value shows it as off and
                        // disables the preview and the continue button.
                        if (itemValue.equals("1")) {
                            toggleButton.setText(R.string.on);
                            toggleButton.setBackground(ContextHelper.getDrawable(this, R.drawable.button_details));
                            organiserOn = itemValue;
                            previewText.setEnabled(true);
                            continueButton.setEnabled(true);
                        } else {
                            organiserOn = itemValue;
                            toggleButton.setText(R.string.off);
                            toggleButton.setBackground(ContextHelper.getDrawable(this, R.drawable.off_state));
                            previewText.setEnabled(false);
                            continueButton.setEnabled(false);
                        }
                    }

                    if (itemIndex.equals("organiser_cont")) {
                        // Continue mode 1 shows Transmit and hides the time range preview. Other
                        // values show Schedule together with the preview.
                        if (itemValue.equals("1")) {
                            continueButton.setText(R.string.transmit);
                            previewText.setVisibility(View.GONE);
                        } else {
                            continueButton.setText(R.string.schedule);
                            previewText.setVisibility(View.VISIBLE);
                        }
                        organiserCont = itemValue;
                    }

                    if (itemIndex.equals("organiser_from")) {
                        // organiser_from fills the preview, and organiser_till appends to it after
                        // a newline, so from must come earlier in the reply. Only till sets
                        // timeRange.
                        itemValue = TimeFormatter.fromMinutes(itemValue);
                        previewText.setText(itemValue);
                    }

                    if (itemIndex.equals("organiser_till")) {
                        itemValue = previewText.getText().toString() + "\n" + TimeFormatter.fromMinutes(itemValue);
                        timeRange = itemValue;
                        previewText.setText(itemValue);
                    }

                    if (itemIndex.equals("organiser_message")) {
                        messageInput.setText(itemValue);
                    }

                    if (itemIndex.equals("organiser_col")) {
                        // organiser_col is 1-based, so 3 gives index 2, #FF2878. Values outside 1
                        // to 12 throw.
                        selectedColor = colorList.get(Integer.parseInt(itemValue) - 1);
                        colorButton.getBackground()
                                .setColorFilter(Color.parseColor(selectedColor), PorterDuff.Mode.SRC_ATOP);
                    }

                    if (itemIndex.equals("organiser_speed")) {
                        speedSlider.setValue(Float.parseFloat(itemValue));
                    }

                    if (itemIndex.equals("organiser_font")) {
                        // fontSize takes any integer, but only 1, 2 and 3 change the radios. Other
                        // values leave the radios as they were.
                        fontSize = Integer.parseInt(itemValue);
                        switch (itemValue) {
                            case "1":
                                fontSmallRadio.setChecked(true);
                                fontMediumRadio.setChecked(false);
                                fontLargeRadio.setChecked(false);
                                break;
                            case "2":
                                fontSmallRadio.setChecked(false);
                                fontMediumRadio.setChecked(true);
                                fontLargeRadio.setChecked(false);
                                break;
                            case "3":
                                fontSmallRadio.setChecked(false);
                                fontMediumRadio.setChecked(false);
                                fontLargeRadio.setChecked(true);
                                break;
                        }

                    }
                }
            }
        }

        // Listeners are attached after loading, so the setChecked calls above do not trigger
        // OrganiserFontListener.
        saveButton.setOnClickListener(new OrganiserClickListener(this, 1));
        cancelButton.setOnClickListener(new OrganiserClickListener(this, 0));
        fontSmallRadio.setOnCheckedChangeListener(new OrganiserFontListener(this, 0));
        fontMediumRadio.setOnCheckedChangeListener(new OrganiserFontListener(this, 1));
        fontLargeRadio.setOnCheckedChangeListener(new OrganiserFontListener(this, 2));
        colorButton.setOnClickListener(new OrganiserClickListener(this, 2));
        toggleButton.setOnClickListener(new OrganiserClickListener(this, 3));
        continueButton.setOnClickListener(new OrganiserClickListener(this, 4));
        previewText.setOnClickListener(new OrganiserClickListener(this, 5));
    }

    /**
     * number is a 0-based colorList index, looked up before the name is checked. Only the
     * organiser_col parameter updates the colour button; other names are ignored.
     */
    @Override
    public final void onColorSelected(String paramName, int number) {
        String selected_color = colorList.get(number);

        if ("organiser_col".equals(paramName)) {
            selectedColor = selected_color;
            colorButton.getBackground()
                    .setColorFilter(Color.parseColor(selectedColor), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Builds the same two-line from/till text that loading produces and uses it as both timeRange
     * and the preview text.
     */
    @Override
    public final void accept(String from, String until) {
        String message = from + "\n" + until;
        timeRange = message;

        previewText.setText(message);
    }
}
