package com.obvadex.www.countdowntimer;

import java.io.IOException;

import app.listener.UdpSendTask;
import device.TimerDevice;

/** The timer device stand-in where device.host points, shared by the tests and reset before each. */
final class Device {
    static void reset() {
        // A saved host means the previous test unplugged, so it is restored before the device
        // starts.
        String host = System.clearProperty("device.unplugged");
        if (host != null) {
            System.setProperty("device.host", host);
        }
        try {
            // A second device cannot take the address the first one serves, so the running one is
            // reused.
            new TimerDevice().start();
        } catch (IOException alreadyServing) {
            // A device started by an earlier test keeps serving.
        }
        // Clears state left by earlier tests.
        send("reset=1");
    }

    /** Points the app at an address where no device answers, until the next reset. */
    static void unplug() {
        System.setProperty("device.unplugged", System.getProperty("device.host"));
        // A loopback address the device does not serve, so sends get no reply.
        System.setProperty("device.host", "127.0.0.254");
    }

    static String send(String request) {
        return new UdpSendTask(request).call();
    }
}
