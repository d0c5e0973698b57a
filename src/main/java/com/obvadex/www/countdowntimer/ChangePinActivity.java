/*
 * Shows the change-PIN form and gives its three PIN inputs to a single ChangePinClickListener on
 * the submit button. That listener carries all further behaviour; the activity keeps no state of
 * its own.
 */
package com.obvadex.www.countdowntimer;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import base.FragmentHost;

import app.listener.ChangePinClickListener;

public class ChangePinActivity extends FragmentHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin);

        EditText oldPinInput, newPinInput, confirmPinInput;

        oldPinInput = findViewById(R.id.input_old_pin);
        newPinInput = findViewById(R.id.input_new_pin);
        confirmPinInput = findViewById(R.id.input_confirm_pin);
        Button changeButton = findViewById(R.id.btn_submit);

        changeButton.setOnClickListener(new ChangePinClickListener(this, oldPinInput, newPinInput, confirmPinInput));
    }


}
