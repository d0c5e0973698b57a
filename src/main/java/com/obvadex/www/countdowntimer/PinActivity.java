/*
 * Gates the app behind a four-digit PIN typed into four one-character fields. Focus changes record
 * which field is active, text changes store that field's digit and move focus on, and the delete
 * key on an empty field moves focus back. Once the four fields together hold four characters, the
 * command "get=pin" is sent through a UdpSendTask on a worker thread and the typed value is
 * compared with the reply. A match opens MenuActivity and closes this screen.
 */
package com.obvadex.www.countdowntimer;

import task.PinFocusRunnable;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import base.FragmentHost;

import app.listener.UdpSendTask;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PinActivity extends FragmentHost implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener
{
    /**
     * Holds each field's first character at index field number minus one; afterTextChanged fills
     * it.
     */
    public final char[] pinDigits = new char[4];

    /**
     * One-based number (1 to 4) of the field that last gained or lost focus. afterTextChanged uses
     * it to know which field was edited, and it stays 0 until a focus event arrives.
     */
    public int focusedDigitIndex;
    public EditText firstDigitInput;
    public EditText secondDigitInput;
    public EditText thirdDigitInput;
    public EditText fourthDigitInput;

    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin);

        firstDigitInput = findViewById(R.id.edit_digit_1);
        secondDigitInput = findViewById(R.id.edit_digit_2);
        thirdDigitInput = findViewById(R.id.edit_digit_3);
        fourthDigitInput = findViewById(R.id.edit_digit_4);

        // One instance is the text, key and focus listener for all four fields, so each callback
        // tells the fields apart by focusedDigitIndex or by view id.
        firstDigitInput.addTextChangedListener(this);
        secondDigitInput.addTextChangedListener(this);
        thirdDigitInput.addTextChangedListener(this);
        fourthDigitInput.addTextChangedListener(this);

        firstDigitInput.setOnKeyListener(this);
        secondDigitInput.setOnKeyListener(this);
        thirdDigitInput.setOnKeyListener(this);
        fourthDigitInput.setOnKeyListener(this);

        firstDigitInput.setOnFocusChangeListener(this);
        secondDigitInput.setOnFocusChangeListener(this);
        thirdDigitInput.setOnFocusChangeListener(this);
        fourthDigitInput.setOnFocusChangeListener(this);

        try
        {
            // Focus goes to the first field at once, and the PinFocusRunnable built with this
            // activity and that field runs 200 ms later on the view's queue.
            firstDigitInput.requestFocus();
            firstDigitInput.postDelayed(new PinFocusRunnable(this, firstDigitInput), 200);
        }

        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public final void afterTextChanged(Editable editable)
    {
        // Store the typed digit and move focus to the next field
        switch(focusedDigitIndex)
        {
            case 1:
                if(!firstDigitInput.getText().toString().isEmpty())
                {
                    pinDigits[0] = firstDigitInput.getText().toString().charAt(0);
                    secondDigitInput.requestFocus();
                }

                break;

            case 2:
                if(!secondDigitInput.getText().toString().isEmpty())
                {
                    pinDigits[1] = secondDigitInput.getText().toString().charAt(0);
                    thirdDigitInput.requestFocus();
                }

                break;

            case 3:
                if (!thirdDigitInput.getText().toString().isEmpty())
                {
                    pinDigits[2] = thirdDigitInput.getText().toString().charAt(0);
                    fourthDigitInput.requestFocus();
                }

                break;

            case 4:
                // The last field has no next field, so focus stays where it is.
                if(!fourthDigitInput.getText().toString().isEmpty())
                {
                    pinDigits[3] = fourthDigitInput.getText().toString().charAt(0);
                }

                break;
        }

        // Joins the current field texts, so "1", "2", "3", "4" gives "1234". Any empty field makes
        // the length less than 4 and skips the check.
        String pinValue = firstDigitInput.getText().toString() + secondDigitInput.getText().toString() + thirdDigitInput.getText().toString() + fourthDigitInput.getText().toString();
        if(pinValue.length() == 4)
        {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<String> verifyTask = executor.submit(new UdpSendTask("get=pin"));
            // Shutdown lets the task already submitted finish and then ends the thread; get below
            // blocks this thread until the reply arrives.
            executor.shutdown();
            // Stays null when the task throws or the wait is interrupted, which selects the
            // "Failed to check pin" message.
            String pinResponse = null;
            try
            {
                pinResponse = verifyTask.get();
            }

            catch(ExecutionException | InterruptedException e)
            {
                e.printStackTrace();
            }

            if(pinValue.equals(pinResponse))
            {
                startActivity(new Intent(PinActivity.this, MenuActivity.class));
                // Finishing removes the PIN screen from the back stack, so pressing back from the
                // menu does not return here.
                finish();
            }

            else
            {
                Toast.makeText(this, pinResponse != null ? "Please enter correct pin" : "Failed to check pin", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override public final boolean onKey(View view, int keyCode, KeyEvent event)
    {
        if(event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if(keyCode == KeyEvent.KEYCODE_DEL)
            {
                // The first field is not handled because there is no earlier field to go back to.
                int viewId = view.getId();
                if(viewId == R.id.edit_digit_2)
                {
                    if(secondDigitInput.getText().toString().isEmpty())
                    {
                        firstDigitInput.requestFocus();
                    }
                }

                else if(viewId == R.id.edit_digit_3)
                {
                    if(thirdDigitInput.getText().toString().isEmpty())
                    {
                        secondDigitInput.requestFocus();
                    }
                }

                else if(viewId == R.id.edit_digit_4)
                {
                    if(fourthDigitInput.getText().toString().isEmpty())
                    {
                        thirdDigitInput.requestFocus();
                    }
                }
            }
        }

        // Returning false leaves the key to the default handling, so a delete on a non-empty field
        // still erases its character.
        return false;
    }

    @Override public final void onFocusChange(View view, boolean hasFocus)
    {
        // hasFocus is not checked, so the index is written both when a field gains focus and when
        // it loses it; views other than the four digit fields leave it unchanged.
        int id = view.getId();
        int index;
        if(id == R.id.edit_digit_1)
        {
            index = 1;
        }

        else if(id == R.id.edit_digit_2)
        {
            index = 2;
        }

        else if(id == R.id.edit_digit_3)
        {
            index = 3;
        }

        else if(id == R.id.edit_digit_4)
        {
            index = 4;
        }

        else
        {
            return;
        }

        focusedDigitIndex = index;
    }
}
