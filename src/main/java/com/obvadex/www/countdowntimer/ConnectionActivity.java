/*
 * Drives the device setup screen. It asks for location access and a location settings check, then
 * on each runSetupStep call checks that WiFi is on, joins the device's network and sends the
 * phone's date and time to it. Joining uses a WifiNetworkSpecifier request on Android 10 and later
 * and a saved WifiConfiguration before that, while checkWifiConnection watches for the join and
 * counts attempts in attemptCount. The fields wifiConnected, timeSent, dateText and timeText carry
 * progress between calls, and the action button's text decides whether a later pass leaves for
 * PinActivity. Each exchange with the device goes through sendRequest, which blocks until its
 * UdpSendTask returns.
 */
package com.obvadex.www.countdowntimer;

import call.CallBuilder;

import task.CompletionListener;
import task.ExecutorHolder;
import task.TaskExecutor;
import task.TaskResult;

import api.ApiCall;
import api.RationaleHelper;

import callback.SettingsResultListener;

import message.Notice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Bundle;
import android.os.WorkSource;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationRequest;

import base.FragmentHost;

import wifi.SpecifierHelper;

import app.listener.UdpSendTask;
import app.listener.AdminDialogListener;
import app.listener.AdminClickListener;
import app.listener.WifiNetworkCallback;
import app.listener.DeviceNetworkCallback;
import app.listener.SyncTimerTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import client.ApiClient;
import client.ClientOptions;
import client.ClientSettings;

import services.ApiRegistry;
import services.LocationSettingsClient;
import services.PermissionCompat;

import settings.SettingsRequest;

import remote.SettingsOperation;

public class ConnectionActivity extends FragmentHost {
    public TextView hintText, wifiStatusText, connectionStatusText, syncStatusText;
    public ProgressBar checkProgressBar, connectProgressBar, syncProgressBar;
    public ImageView wifiStatusIcon, connectionStatusIcon, syncStatusIcon;
    public LinearLayout wifiStatusLayout, connectingLayout, connectLayout, syncLayout;
    public Button actionButton;
    /**
     * Polling timer for the path before Android 10. It is cancelled before a replacement is made,
     * and again when checkWifiConnection succeeds or gives up.
     */
    public Timer pollTimer;
    public WifiManager wifiManager;
    /**
     * dateText and timeText hold the phone's date and time as dd-MM-yyyy and HH:mm:ss, captured in
     * runSetupStep. syncTime parses them back, so both must be set before it runs.
     */
    public String statusMessage, dateText, timeText;
    /**
     * wifiConnected is set once WiFi is found enabled, and it then skips that check on later
     * passes. When timeSent is true, runSetupStep goes on to syncTime, and syncTime clears it
     * again on failure.
     */
    public boolean wifiConnected, timeSent;
    public int adminTapCount;
    /**
     * Counts checkWifiConnection calls. runSetupStep resets it to 0 only when it starts a new poll
     * timer on versions before Android 10.
     */
    public int attemptCount = 0;

    /**
     * Builds a location request and wraps it in a SettingsRequest, then runs it through a
     * LocationSettingsClient. SettingsResultListener gets the outcome on the executor from
     * ExecutorHolder.
     */
    public final void requestLocation() {
        LocationRequest locationRequest = new LocationRequest(102, 3600000, 600000L, 0L, Long.MAX_VALUE, Long.MAX_VALUE, Integer.MAX_VALUE, 0, true, 3600000L, 0, 0, false, new WorkSource(), null);
        locationRequest.priority = 100;
        long minUpdateInterval = locationRequest.minUpdateIntervalMillis;
        long interval = locationRequest.intervalMillis;
        // The request starts with interval 3600000 and fastest interval 600000, which is exactly
        // interval / 6, so this branch always runs. The fastest interval is overwritten below in
        // any case.
        if (minUpdateInterval == interval / 6) {
            locationRequest.minUpdateIntervalMillis = 1666L;
        }
        if (locationRequest.maxUpdateAgeMillis == interval) {
            locationRequest.maxUpdateAgeMillis = 10000;
        }
        // These two assignments replace whatever the checks above set, so the request always goes
        // out with a 10 s interval and a 1 s fastest interval.
        locationRequest.intervalMillis = 10000L;
        locationRequest.minUpdateIntervalMillis = 1000L;
        ArrayList<LocationRequest> locations = new ArrayList<>();
        locations.add(locationRequest);
        ApiClient settingsClient = new LocationSettingsClient(this, this, ApiRegistry.api, ClientOptions.defaults, ClientSettings.defaults);
        SettingsRequest settingsRequest = new SettingsRequest(locations, true, false);
        CallBuilder callBuilder = new CallBuilder(15, false);
        callBuilder.operation = new SettingsOperation(3, settingsRequest);
        // execute returns a task object at once, and the result reaches SettingsResultListener
        // through the listener list filled next.
        TaskResult settingsTask = settingsClient.execute(0, new ApiCall(callBuilder, callBuilder.features, true, 2426));
        SettingsResultListener resultListener = new SettingsResultListener(this);
        TaskExecutor executor = ExecutorHolder.executor;
        settingsTask.listeners.add(new CompletionListener(executor, resultListener));
        // Deliver right away only if the task has already finished
        synchronized (settingsTask.lock) {
            if (!settingsTask.complete) {
                return;
            }
        }
        settingsTask.listeners.flush(settingsTask);
    }

    /**
     * Request code 2 matches the location permission request made in onCreate. An empty
     * grantResults, which the platform passes when the request is interrupted, is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2 && grantResults.length > 0) {
            // Only the first result is read because onCreate asks for a single permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Notice.make(findViewById(android.R.id.content), "Permission Granted, Now you can access location.", 0).show();
                // Now do my location work
                requestLocation();
            } else {
                Notice.make(findViewById(android.R.id.content), "Permission Denied, You cannot access location.", -2).show();
                // The explanation dialog is offered only from Android 6 on and only when
                // RationaleHelper allows it. Its OK button hands off to AdminDialogListener with
                // code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (RationaleHelper.shouldShow(this)) {
                        //Show permission explanation dialog...
                        new AlertDialog.Builder(ConnectionActivity.this)
                                .setMessage("You need to allow access to location\n" + "It is needed to set Latitude and Longitude on device")
                                .setPositiveButton("OK", new AdminDialogListener(ConnectionActivity.this, 2))
                                .setNegativeButton("Cancel", null)
                                .create()
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Success needs both the supplicant state COMPLETED and the expected SSID. It then stops
     * polling, shows the connection as stable and registers a DeviceNetworkCallback. Any other
     * result only counts the attempt until the limit is passed.
     */
    public final void checkWifiConnection() {
        connectingLayout.setVisibility(View.VISIBLE);
        connectProgressBar.setVisibility(View.VISIBLE);

        WifiInfo connection = wifiManager.getConnectionInfo();

        String wifiName = connection.getSSID();
        // getSSID reports the name inside double quotes, so the comparison includes them.
        // Requiring COMPLETED keeps a matching name from an unfinished association from counting.
        if (connection.getSupplicantState() == SupplicantState.COMPLETED && wifiName.equals("\"Presentation Timer\"")) {
            if(pollTimer != null) {
                pollTimer.cancel();
            }
            connectProgressBar.setVisibility(View.GONE);
            connectionStatusIcon.setImageResource(R.drawable.active);
            connectionStatusText.setText(R.string.connect_stable_successful);
            hintText.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);

            NetworkRequest.Builder deviceRequestBuilder = new NetworkRequest.Builder();
            deviceRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);

            ConnectivityManager manager = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // The request matches any network with WiFi transport; no SSID specifier is set on it.
            manager.registerNetworkCallback(deviceRequestBuilder.build(), new DeviceNetworkCallback(this));


        } else {
            // After more than 10 attempts not joined to the device's network, polling stops and
            // the user gets a retry button. With the 1 s timer period this is about 11 seconds.
            if (attemptCount > 10) {
                if(pollTimer != null) {
                    pollTimer.cancel();
                }
                connectingLayout.setVisibility(View.VISIBLE);
                connectProgressBar.setVisibility(View.GONE);
                connectionStatusIcon.setImageResource(R.drawable.inactive);
                connectionStatusText.setText(R.string.not_found_wifi);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText("Make sure device is power on");
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.check_again);
            }
        }
        // The count rises after the check, so the test sees how many calls came before this one.
        // The first call to give up is the one made after 11 calls have already failed.
        attemptCount++;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_connection);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        wifiStatusLayout = findViewById(R.id.wifiStatusLayout);
        connectingLayout = findViewById(R.id.connectingLayout);
        syncLayout = findViewById(R.id.syncLayout);
        connectLayout = findViewById(R.id.connectLayout);

        checkProgressBar = findViewById(R.id.checkProgressBar);
        connectProgressBar = findViewById(R.id.connectProgressBar);
        syncProgressBar = findViewById(R.id.syncProgressBar);

        wifiStatusIcon = findViewById(R.id.wifiStatusIcon);
        connectionStatusIcon = findViewById(R.id.connectionStatusIcon);
        syncStatusIcon = findViewById(R.id.syncStatusIcon);

        wifiStatusText = findViewById(R.id.wifiStatusText);
        connectionStatusText = findViewById(R.id.connectionStatusText);
        syncStatusText = findViewById(R.id.syncStatusText);

        hintText = findViewById(R.id.hintText);

        actionButton = findViewById(R.id.actionButton);

        actionButton.setOnClickListener(new AdminClickListener(this, 0));
        connectLayout.setOnClickListener(new AdminClickListener(this, 1));

        // debug_mode is cleared on every create, and runDeviceCommand sets it back to true.
        SharedPreferences pref = getSharedPreferences("countodwn_timer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("debug_mode", false);
        editor.apply();

        // With fine location already granted, the settings check starts at once. Otherwise it
        // waits for onRequestPermissionsResult with request code 2.
        if (PermissionCompat.checkPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
           requestLocation();
        }  else {
            PermissionCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled. OK continues the setup walk, cancel closes the screen,
        // and any other result code is ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case RESULT_OK:
                    runSetupStep();
                    break;
                case RESULT_CANCELED:
                    finish();
                    break;
            }
        }
    }

    /**
     * Advances setup, often through several stages in one call: the WiFi check until it passes,
     * then the network join while timeSent is false, then the time sync once timeSent is true. The
     * Next… test only matches if R.string.next_step, which syncTime sets on success, has exactly
     * that text.
     */
    public final void runSetupStep() {
        if (actionButton.getText().equals("Next\u2026")) {
            startActivity(new Intent(this, PinActivity.class));
            finish();

        } else {
            if (!wifiConnected) {
                // Date and time are captured on each pass until WiFi is found enabled. The sync
                // later sends the moment of that pass, not the moment of sending.
                dateText = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
                timeText = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

                boolean isWifiEnabled = wifiManager.isWifiEnabled();

                wifiStatusLayout.setVisibility(View.VISIBLE);

                checkProgressBar.setVisibility(View.GONE);

                if (isWifiEnabled) {
                    wifiStatusIcon.setImageResource(R.drawable.active);
                    wifiStatusText.setText("WiFi is enabled");
                    // An enabled radio is enough to set wifiConnected; joining the device's
                    // network happens in the next block.
                    wifiConnected = true;
                    hintText.setVisibility(View.GONE);
                } else {
                    wifiStatusIcon.setImageResource(R.drawable.inactive);
                    wifiStatusText.setText("Wifi is disabled");
                    statusMessage = "Please enable wifi from settings";
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(statusMessage);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText(R.string.check_again);
                    // On Android 10 and later the connectivity panel opens so the user can turn
                    // WiFi on. Earlier versions only show the hint.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                        startActivity(panelIntent);
                    }
                }
            }
            // Runs in the same call right after WiFi is found enabled, and again on retries after
            // a failed sync.
            if (wifiConnected && !timeSent) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // SpecifierHelper supplies the SSID and passphrase, and WifiNetworkCallback
                    // receives the requested network.
                    WifiNetworkSpecifier specifier = SpecifierHelper.applyPassphrase(SpecifierHelper.applySsid(SpecifierHelper.newBuilder())).build();
                    NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();
                    networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
                    networkRequestBuilder.setNetworkSpecifier(specifier);

                    connectivityManager.requestNetwork(networkRequestBuilder.build(), new WifiNetworkCallback(this, connectivityManager));
                } else {
                    connectingLayout.setVisibility(View.VISIBLE);

                    // The older path saves a network with priority 1000 and disables the current
                    // one while keeping it saved. It then forces a reconnect onto the new network
                    // id.
                    WifiConfiguration conf = new WifiConfiguration();
                    conf.SSID = "\"Presentation Timer\"";
                    conf.preSharedKey = "\"12345678\"";
                    conf.priority = 1000;
                    int networkId = wifiManager.getConnectionInfo().getNetworkId();

                    //disable previous network, keeping it saved
                    wifiManager.disableNetwork(networkId);
                    wifiManager.saveConfiguration();

                    //add the new network
                    int netId = wifiManager.addNetwork(conf);
                    wifiManager.disconnect();
                    wifiManager.enableNetwork(netId, true);
                    wifiManager.reconnect();
                }

                // Android 10 and later checks once, right after the request. Older versions poll
                // every second after a 1 s delay, with the counter reset so the attempt limit
                // starts over.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    checkWifiConnection();
                } else {
                    if(pollTimer != null) {
                        pollTimer.cancel();
                    }
                    attemptCount = 0;
                    pollTimer = new Timer();
                    pollTimer.schedule(new SyncTimerTask(this), 1000, 1000);
                }
            }

            if (timeSent) {
                syncTime();
            }
        }
    }

    /**
     * Encodes the captured date as ddMMyy and the time as HHmmss integers and sends both in one
     * request. Example: 07-03-2024 gives day 7, month 3 and year 24, so date is 7×10000+3×100+24 =
     * 70324. 09:05:30 gives time 90530. Leading zeros drop because the values are ints.
     */
    public final void syncTime() {
        syncLayout.setVisibility(View.VISIBLE);
        syncProgressBar.setVisibility(View.VISIBLE);
        syncStatusIcon.setVisibility(View.GONE);
        syncStatusText.setText(R.string.sync_in_progress);

        String[] dateParts = dateText.split("-");
        int day = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        // Subtracting 2000 gives a two-digit year for years 2000 to 2099.
        int year = Integer.parseInt(dateParts[2]) - 2000;
        int date = day * 10000 + month * 100 + year;

        String[] timeParts = timeText.split(":");
        int hour = Integer.parseInt(timeParts[0]);
        int minute = Integer.parseInt(timeParts[1]);
        int second = Integer.parseInt(timeParts[2]);
        int time = hour * 10000 + minute * 100 + second;

        String syncData = "date=" + date + ";time=" + time;

        // Blocks this thread until the UDP task returns. A null response counts as failure.
        String response = sendRequest(syncData);

        syncProgressBar.setVisibility(View.GONE);
        syncStatusIcon.setVisibility(View.VISIBLE);

        // On success the button switches to next_step, which the next runSetupStep call uses to
        // open PinActivity.
        if (response != null) {
            syncStatusIcon.setImageResource(R.drawable.active);
            syncStatusText.setText(R.string.sync_successful);
            connectProgressBar.setVisibility(View.GONE);
            connectionStatusIcon.setImageResource(R.drawable.active);
            connectionStatusText.setText(R.string.connect_stable_successful);
            hintText.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.next_step);

        } else {
            syncStatusIcon.setImageResource(R.drawable.inactive);
            syncStatusText.setText(R.string.sync_unsuccessful);
            // Clearing timeSent sends the next runSetupStep back through the join step instead of
            // straight to syncTime.
            timeSent = false;
            hintText.setVisibility(View.VISIBLE);
            hintText.setText("Make sure device is power on");
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.check_again);
        }
    }

    /**
     * Command 1 asks the device to start a dot test. Command 2 asks it to reset its EEPROM and
     * closes the screen on success. Any other value only reports debug mode. Whatever the command
     * and outcome, debug_mode is then stored as true.
     */
    public final void runDeviceCommand(int command) {
        String msg;

        if (command == 1) {
            String response = sendRequest("dot_test=1");
            msg = response != null ? "Dot test started" : "Failed to start dot test";

            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

        } else if (command == 2) {
            String response = sendRequest("reset=1");

            if (response != null) {
                Toast.makeText(this, "EEPROM reset successfully", Toast.LENGTH_LONG).show();
                // finish() does not return from this method, so the preference write below still
                // runs.
                finish();
            } else {
                msg = "failed to reset EEPROM";
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(this, "Debug mode on", Toast.LENGTH_LONG).show();
        }

        SharedPreferences.Editor editor = ConnectionActivity.this.getSharedPreferences("countodwn_timer", Context.MODE_PRIVATE).edit();
        editor.putBoolean("debug_mode", true);
        editor.apply();
    }

    /**
     * Runs UdpSendTask on a new single-thread executor and waits for its result. A null return
     * means the task failed or the wait was interrupted. The executor is shut down once the task
     * is in.
     */
    public static String sendRequest(String paramString) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        String result = null;

        Future<String> future = executor.submit(new UdpSendTask(paramString));
        // Shutting down right after submit lets the queued task run and the thread end, so no
        // executor is left running.
        executor.shutdown();

        try {
            // get has no timeout, so the caller waits as long as the task takes.
            result = future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

        return result;
    }
}
