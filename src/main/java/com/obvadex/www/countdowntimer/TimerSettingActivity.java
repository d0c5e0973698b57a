/*
 * Shows and edits a countdown timer's settings: hour, minute and second values, a color for each,
 * and a choice between two fonts. onCreate builds a 12-entry color palette and fetches the stored
 * settings with sendRequest, a blocking call that runs a UdpSendTask on a one-thread executor. It
 * applies them to the views before attaching the click and check listeners. showColorDialog and
 * showNumberPicker open the pickers, and onColorSelected, the ColorSelectListener callback, maps a
 * palette index to a color and retints the matching button.
 */
package com.obvadex.www.countdowntimer;

import alert.DialogBuilder;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import compat.AlertParams;
import base.FragmentHost;

import util.NumberPickerStyler;

import app.listener.TimerSettingClickListener;
import app.listener.TimerValueDialogListener;
import app.listener.TimerFontCheckListener;
import app.listener.UdpSendTask;
import app.listener.ColorPickerFragment;
import app.listener.ColorSelectListener;
import app.listener.PickerDialogListener;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TimerSettingActivity extends FragmentHost implements ColorSelectListener {

    public Button hourColorButton;
    public Button minColorButton;
    public Button secColorButton;
    public TextView hourText;
    public TextView minText;
    public TextView secText;
    public RadioButton fontOneRadio;
    public RadioButton fontTwoRadio;

    /**
     * These hold the current colors as palette strings. The defaults set in onCreate stay in place
     * for any color key the response lacks.
     */
    public String hourColor;
    public String minColor;
    public String secColor;
    /**
     * Raw list, so reads need a String cast. Its order is the index scheme for both the server's
     * 1-based values and onColorSelected's 0-based codes, so reordering or inserting entries
     * changes which color each stored number means.
     */
    public ArrayList colorPalette;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_setting);

        hourText = findViewById(R.id.hour_selection);
        minText = findViewById(R.id.minute_selection);
        secText = findViewById(R.id.second_selection);
        hourColorButton = findViewById(R.id.hour_color_selection);
        minColorButton = findViewById(R.id.minute_color_selection);
        secColorButton = findViewById(R.id.second_color_selection);
        fontOneRadio = findViewById(R.id.font_one_radio);
        fontTwoRadio = findViewById(R.id.font_two_radio);
        // These defaults are palette entries 2, 10 and 1 in the server's 1-based numbering.
        hourColor = "#FF2828";
        minColor = "#C8DCFF";
        secColor = "#FF0000";
        Button resetButton = findViewById(R.id.reset_btn);
        Button saveButton = findViewById(R.id.save_btn);

        colorPalette = new ArrayList();
        colorPalette.add("#FF0000");
        colorPalette.add("#FF2828");
        colorPalette.add("#FF2878");
        colorPalette.add("#FF00FA");
        colorPalette.add("#00FF00");
        colorPalette.add("#28FF28");
        colorPalette.add("#78FF78");
        colorPalette.add("#FFFF00");
        colorPalette.add("#0000FF");
        colorPalette.add("#C8DCFF");
        colorPalette.add("#00FFFF");
        colorPalette.add("#FFFFFF");

        // The response is a list of "key=value" pairs separated by ';'
        String responseStr = sendRequest("get=timer_setting");
        // sendRequest returns null when the task fails or the wait is interrupted. In that case
        // the text views keep their layout values and the colors keep their defaults.
        if(responseStr != null) {
            String[] itemArr = responseStr.split(";");
            for (String s : itemArr) {
                String[] tmpArr = s.split("=");
                String key = tmpArr[0];
                // A pair with nothing after '=', such as "timer_hour=", or with no '=' at all
                // splits into one element and is skipped.
                if (tmpArr.length > 1) {
                    String val = tmpArr[1];
                    if (key.equals("timer_font")) {
                        // Only "1" selects font one; any other value selects font two.
                        if (val.equals("1")) {
                            fontOneRadio.setChecked(true);
                            fontTwoRadio.setChecked(false);
                        } else {
                            fontOneRadio.setChecked(false);
                            fontTwoRadio.setChecked(true);
                        }
                    }
                    if (key.equals("timer_hour"))
                        hourText.setText(val);

                    if (key.equals("timer_min"))
                        minText.setText(val);

                    if (key.equals("timer_sec"))
                        secText.setText(val);

                    // Color values are 1-based indices into the palette
                    if (key.equals("timer_hour_col")) {
                        // For "timer_hour_col=2", parseInt gives 2 and index 1, so hourColor
                        // becomes "#FF2828". Values must be decimal integers from 1 to 12;
                        // anything else throws from parseInt or get, and nothing here catches it.
                        hourColor = (String) colorPalette.get(Integer.parseInt(val) - 1);
                        hourColorButton.getBackground().setColorFilter(Color.parseColor(hourColor), PorterDuff.Mode.SRC_ATOP);
                    }

                    if (key.equals("timer_min_col")) {
                        minColor = (String) colorPalette.get(Integer.parseInt(val) - 1);
                        minColorButton.getBackground().setColorFilter(Color.parseColor(minColor), PorterDuff.Mode.SRC_ATOP);
                    }

                    if (key.equals("timer_sec_col")) {
                        secColor = (String) colorPalette.get(Integer.parseInt(val) - 1);
                        secColorButton.getBackground().setColorFilter(Color.parseColor(secColor), PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        }

        // The same listener class serves the three color buttons, save, reset and the three value
        // fields. The int code 0 to 7 is what tells each instance apart, so codes must stay
        // distinct and match what the listener expects.
        hourColorButton.setOnClickListener(new TimerSettingClickListener(this, 0));
        minColorButton.setOnClickListener(new TimerSettingClickListener(this, 1));
        secColorButton.setOnClickListener(new TimerSettingClickListener(this, 2));
        saveButton.setOnClickListener(new TimerSettingClickListener(this, 3));
        resetButton.setOnClickListener(new TimerSettingClickListener(this, 4));

        // These are attached only after the loaded font was applied above, so those setChecked
        // calls did not reach TimerFontCheckListener.
        fontOneRadio.setOnCheckedChangeListener(new TimerFontCheckListener(this, 0));
        fontTwoRadio.setOnCheckedChangeListener(new TimerFontCheckListener(this, 1));

        hourText.setOnClickListener(new TimerSettingClickListener(this, 5));

        minText.setOnClickListener(new TimerSettingClickListener(this, 6));

        secText.setOnClickListener(new TimerSettingClickListener(this, 7));
    }

    /**
     * Static, so it needs no activity instance. It blocks the calling thread until the UdpSendTask
     * result arrives, and that includes the UI thread when called from onCreate.
     */
    public static String sendRequest(String command){

        // Create a thread pool with a single thread
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // Submit the command for execution and receive a Future<String>
        Future<String> future = executorService.submit(new UdpSendTask(command));
        // shutdown refuses new tasks but lets the one already submitted finish. The executor's
        // thread therefore ends after this single request instead of lingering.
        executorService.shutdown();

        // Get the result (blocks until the result is ready)
        String result = null;
        try {
            result = future.get();
        } catch (ExecutionException | InterruptedException e) {
            // Failures are printed and turned into a null result, so every caller must handle
            // null.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The same "dialog" tag is used to find an earlier picker and to show the new one, so any
     * earlier picker with that tag is passed to ft.remove before the new one is shown.
     */
    public final void showColorDialog(String color_for, String default_color, String selected_color){
        final FragmentManager fm = getSupportFragmentManager();
        final Bundle arguments = new Bundle();

        BackStackRecord ft = new BackStackRecord(fm);
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // With a null name, Back pops this transaction as a whole.
        ft.addToBackStack(null);

        final ColorPickerFragment dialog = new ColorPickerFragment();

        // The three values go in under fixed keys without any checking here.
        arguments.putString("color_for", color_for);
        arguments.putString("default_color", default_color);
        arguments.putString("selected_color", selected_color);

        dialog.setArguments(arguments);
        dialog.show(ft, "dialog");
    }

    public final void showNumberPicker(final TextView textView, int maxValue){
        // The range is inclusive: with maxValue 23 the picker offers 0 to 23, which is 24 values.
        final NumberPicker np = new NumberPicker(this);
        np.setMinValue(0);
        np.setMaxValue(maxValue);
        np.setBackgroundColor(getResources().getColor(R.color.green_dark));
        np.setScaleX(1.3f);
        np.setScaleY(1.3f);
        // NumberPickerStyler runs only on Android 10 (API 29) and above; older versions keep the
        // picker's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NumberPickerStyler.apply(np);
        }

        // The frame centers the 1.3x-scaled picker as the dialog's custom view and supplies the
        // background color behind it.
        android.widget.FrameLayout newFrameLayout = new android.widget.FrameLayout(this);
        newFrameLayout.addView(np, new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        newFrameLayout.setBackgroundColor(getResources().getColor(R.color.background));

        DialogBuilder builder = new DialogBuilder(this);
        AlertParams params = builder.params;
        params.view = newFrameLayout;
        params.positiveButtonText = params.context.getText(android.R.string.ok);
        // OK hands both the picker and the target text view to PickerDialogListener. The neutral
        // button gets a TimerValueDialogListener with the same view and maxValue. Its empty text
        // leaves no label beside the icon set below.
        params.positiveButtonListener = new PickerDialogListener(np, textView, 1);
        params.neutralButtonText = "";
        params.neutralButtonListener = new TimerValueDialogListener(this, textView, maxValue);

        // The neutral button shows only an icon
        params.neutralButtonIcon = util.ContextHelper.getDrawable(this, R.drawable.ic_update);

        params.negativeButtonText = params.context.getText(android.R.string.cancel);
        // Cancel has no listener of its own.
        params.negativeButtonListener = null;
        builder.create().show();
    }

    @Override
    public final void onColorSelected(String color_for, int colorCode) {
        // colorCode is 0-based here, unlike the 1-based values read in onCreate, so code 9 gives
        // "#C8DCFF". A code outside 0 to 11 throws from get before any field changes.
        String color = (String) colorPalette.get(colorCode);
        // A color_for that matches none of the three keys changes neither the fields nor the
        // buttons.
        switch (color_for) {
            case "timer_hour_col":
                hourColor = color;
                hourColorButton.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                break;
            case "timer_min_col":
                minColor = color;
                minColorButton.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                break;
            case "timer_sec_col":
                secColor = color;
                secColorButton.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }
}
