/*
 * Drives ConnectionActivity's setup through Robolectric shadows: location permission and settings,
 * WiFi state, the network callback fired by hand, and the date and time sync that follows. Each
 * test sets the shadowed phone state before the activity is built and idles the main looper so
 * posted setup steps run, then checks the activity's texts, started intents, toasts and what
 * Device reports. Further tests cover the older-Android path that polls for a connection with a
 * timer and the admin dialog opened by repeated taps on the connect layout.
 */
package com.obvadex.www.countdowntimer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import app.listener.WifiNetworkCallback;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {
    /**
     * JUnit creates a new test instance for each test, so these are fetched afresh from that
     * test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    @Before
    public void setUp() {
        Device.reset();
    }

    /**
     * The device's SSID and COMPLETED state are set whatever wifiOn is, so only the enabled flag
     * and the permission vary; permission is only ever granted here, never revoked.
     */
    private ConnectionActivity start(boolean granted, boolean wifiOn) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        wifi.setWifiEnabled(wifiOn);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Presentation Timer");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        ConnectionActivity a = Robolectric.setupActivity(ConnectionActivity.class);
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Only the WifiNetworkCallback among the registered callbacks is fired, with a shadow network
     * of id 1; idling afterwards runs the work it posts to the main thread before any assertion.
     */
    private void networkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) {
            if (c instanceof WifiNetworkCallback) {
                c.onAvailable(ShadowNetwork.newInstance(1));
                break;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    @Test
    public void setupSyncsDateAndTimeThenOpensPin() {
        ConnectionActivity a = start(true, true);
        networkAvailable();
        assertEquals("Date and time synced", text(a.syncStatusText));
        Calendar now = Calendar.getInstance();
        String[] sent = Device.send("get=time").split(";");
        // The expected date is ddMMyy packed into an int: on 5 March 2024 it is 5*10000 + 3*100 +
        // 24 = 50324.
        int date = now.get(Calendar.DAY_OF_MONTH) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.YEAR) - 2000;
        assertEquals("date=" + date, sent[0]);
        // substring(5) drops "time=" and the rest is HHmmss as an int: 140509 splits into 14, 5
        // and 9, compared with now as seconds since midnight within 5 seconds.
        int t = Integer.parseInt(sent[1].substring(5));
        int secs = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        assertTrue(Math.abs(t / 10000 * 3600 + t / 100 % 100 * 60 + t % 100 - secs) < 5);
        assertEquals("Next…", text(a.actionButton));
        // Next starts PinActivity and finishes this screen.
        a.actionButton.performClick();
        assertEquals(PinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void wifiOffAsksToEnableItAndChecksAgain() {
        ConnectionActivity a = start(true, false);
        assertEquals("Please enable wifi from settings", text(a.hintText));
        assertEquals("Check again", text(a.actionButton));
        // With WiFi off the activity opens the system internet connectivity panel.
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(a).getNextStartedActivity().getAction());
        // Four taps, the count that opens the admin dialog after a completed sync, open nothing
        // while WiFi is off.
        for (int i = 0; i < 4; i++) {
            a.connectLayout.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        wifi.setWifiEnabled(true);
        // Check again reruns the WiFi check, and the sync then needs the network callback again.
        a.actionButton.performClick();
        networkAvailable();
        assertEquals("Date and time synced", text(a.syncStatusText));
    }

    @Test
    public void noReplyFromDeviceFailsTheSyncUntilCheckedAgain() {
        ConnectionActivity a = start(true, true);
        // Unplugged after start, so the failure comes from the sync request getting no reply.
        Device.unplug();
        networkAvailable();
        assertEquals("Sync unsuccessful", text(a.syncStatusText));
        assertEquals("Make sure device is power on", text(a.hintText));
        assertEquals("Check again", text(a.actionButton));
        // Reset brings the device back, and Check again plus a fresh network callback completes
        // the sync.
        Device.reset();
        a.actionButton.performClick();
        networkAvailable();
        assertEquals("Next…", text(a.actionButton));
    }

    @Test
    public void refusedPermissionStopsSetupUntilGranted() {
        ConnectionActivity a = start(false, true);
        // The activity asks for the permission with request code 2; the answers are fed back by
        // calling onRequestPermissionsResult directly.
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        a.onRequestPermissionsResult(2, perms, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("Permission Denied, You cannot access location.", ShadowToast.getTextOfLatestToast());
        // Setup stops before the WiFi check, so the WiFi status never reads enabled.
        assertNotEquals("WiFi is enabled", text(a.wifiStatusText));
        // Granted in the shadow as well as in the result, so the activity's later permission
        // checks pass.
        shadowOf(app).grantPermissions(perms);
        a.onRequestPermissionsResult(2, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("WiFi is enabled", text(a.wifiStatusText));
    }

    @Test
    public void locationOffStartsResolutionAndCancelCloses() {
        // Location off leaves the settings check unsatisfied, so the resolution is started for
        // request code 1.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        ConnectionActivity a = start(true, true);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, r.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, r.intent.getAction());
        assertNotEquals("WiFi is enabled", text(a.wifiStatusText));
        // RESULT_OK continues setup on to the WiFi check; a later RESULT_CANCELED for the same
        // request closes the screen.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals("WiFi is enabled", text(a.wifiStatusText));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void olderAndroidKeepsSavedNetworkGivesUpAndRetriesWhenDeviceIsOff() {
        // Starts with WiFi off so setup waits, then switches the phone to a saved "Home" network
        // that is only scanning, so it is not joined to the device's network.
        ConnectionActivity a = start(true, false);
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(wifi.addNetwork(home));
        shadowOf(info).setSupplicantState(SupplicantState.SCANNING);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        int sdk = Build.VERSION.SDK_INT;
        // Forces the Android 9 path; the finally block restores SDK_INT because it is a static
        // field later tests would otherwise see changed.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            a.actionButton.performClick();
            // Pressing again must cancel the first poll timer: scheduling on a cancelled Timer
            // throws IllegalStateException.
            Timer first = a.pollTimer;
            a.actionButton.performClick();
            assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
                public void run() {}
            }, 60000));
            // The saved network stays configured rather than being removed.
            assertTrue(wifi.getConfiguredNetworks().stream().anyMatch(c -> "\"Home\"".equals(c.SSID)));
            // Twelve polls without a connection make the activity give up: the hint asks to power
            // on the device and the progress bar hides.
            for (int i = 0; i < 12; i++) {
                a.checkWifiConnection();
            }
            assertEquals("Make sure device is power on", text(a.hintText));
            assertEquals(View.GONE, a.connectProgressBar.getVisibility());
            // Check again restarts polling, so the next poll shows the progress bar again.
            a.actionButton.performClick();
            a.checkWifiConnection();
            assertEquals(View.VISIBLE, a.connectProgressBar.getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            // Cancels the timer the last press created, so its thread does not keep running after
            // the test.
            a.pollTimer.cancel();
        }
    }

    /**
     * Taps the connect layout the given number of times, idles, and requires the latest alert
     * dialog to be titled Admin mode.
     */
    private AlertDialog adminDialog(ConnectionActivity a, int taps) {
        for (int i = 0; i < taps; i++) {
            a.connectLayout.performClick();
        }
        ShadowLooper.idleMainLooper();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Admin mode", shadowOf(d).getTitle().toString());
        return d;
    }

    @Test
    public void adminModeTurnsOnDebugAndResetsDevice() {
        ConnectionActivity a = start(true, true);
        networkAvailable();
        // After a completed sync, three taps open nothing; the fourth, inside adminDialog, opens
        // the dialog.
        for (int i = 0; i < 3; i++) {
            a.connectLayout.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The negative button turns debug mode on, stored as debug_mode in the countodwn_timer
        // preferences, and leaves the screen open.
        adminDialog(a, 1).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Debug mode on", ShadowToast.getTextOfLatestToast());
        SharedPreferences p = app.getSharedPreferences("countodwn_timer", Context.MODE_PRIVATE);
        assertTrue(p.getBoolean("debug_mode", false));
        assertFalse(a.isFinishing());
        // Moves the timer minutes away from 30, so the device reset below shows up in the reply.
        Device.send("timer_min=45");
        // Four more taps open the dialog again; positive resets the device, which brings timer_min
        // back to 30, and closes the screen.
        adminDialog(a, 4).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Device.send("get=timer_setting").contains(";timer_min=30;"));
        assertTrue(a.isFinishing());
    }
}
