/*
 * Shows the device settings as tappable rows plus a back control. Each is handled by a
 * SettingClickListener that receives this activity and a number from 0 to 6 identifying the row.
 * The options menu adds one action that opens ChangePinActivity.
 */
package com.obvadex.www.countdowntimer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import base.FragmentHost;

import app.listener.SettingClickListener;

public class SettingActivity extends FragmentHost
{
    @Override public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        LinearLayout ipAddressView = findViewById(R.id.layout_ip_address);
        LinearLayout speakerNameView = findViewById(R.id.layout_speaker_name);
        LinearLayout deviceNameView = findViewById(R.id.layout_device_name);
        LinearLayout autoShutoffView = findViewById(R.id.layout_auto_shutoff);
        LinearLayout shutdownView = findViewById(R.id.layout_shutdown_device);
        LinearLayout restartView = findViewById(R.id.layout_restart_device);
        LinearLayout returnView = findViewById(R.id.img_back_no_message);

        // The second argument is the row number the listener branches on. The numbers here fix
        // that mapping, so changing one changes which action the row triggers.
        ipAddressView.setOnClickListener(new SettingClickListener(this, 0));
        speakerNameView.setOnClickListener(new SettingClickListener(this, 1));
        deviceNameView.setOnClickListener(new SettingClickListener(this, 2));
        autoShutoffView.setOnClickListener(new SettingClickListener(this, 3));
        shutdownView.setOnClickListener(new SettingClickListener(this, 4));
        restartView.setOnClickListener(new SettingClickListener(this, 5));
        returnView.setOnClickListener(new SettingClickListener(this, 6));
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_password, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if(id == R.id.action_auth)
        {
            startActivity(new Intent(SettingActivity.this, ChangePinActivity.class));
        }

        // Every item, action_auth included, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
