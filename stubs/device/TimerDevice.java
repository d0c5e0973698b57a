// Stand-in for the timer device (not rebuilt): listens for the app's UDP requests on port 8888 of
// the address the app's device.host setting names (127.0.0.1 by default), keeps the device's settings as key=value pairs and answers in the form the app
// parses. Run it with its main, or start it in-process.
package device;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TimerDevice implements Runnable {
    public static final int PORT = 8888;
    private static final String[] SCHEDULE = {"on", "cont", "from", "till", "message", "col", "speed", "font"};

    private final Map<String, String> settings = new LinkedHashMap<>();
    private final DatagramSocket socket;

    public TimerDevice() throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(System.getProperty("device.host", "127.0.0.1"), PORT));
        reset();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Timer device stand-in listening on port " + PORT);
        new TimerDevice().run();
    }

    /** Answers requests on a daemon thread. */
    public TimerDevice start() {
        Thread thread = new Thread(this, "timer-device");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8000];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                byte[] reply = answer(new String(buffer, 0, request.getLength(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private synchronized String answer(String request) {
        if (request.startsWith("get=")) {
            return get(request.substring(4));
        }
        if (request.startsWith("pin=")) {
            String[] pins = request.substring(4).split(":");
            if (pins.length == 2 && pins[0].equals(settings.get("pin"))) {
                settings.put("pin", pins[1]);
                return "New pin set successfully";
            }
            return "Old pin is incorrect";
        }
        if (request.equals("reset=1")) {
            reset();
            return "OK";
        }
        if (request.startsWith("extra_time=")) {
            int extra = Integer.parseInt(settings.get("extra_time")) + Integer.parseInt(request.substring(11).trim());
            settings.put("extra_time", String.valueOf(extra));
            return String.valueOf(extra);
        }
        store(request);
        return "OK";
    }

    private void store(String pairs) {
        for (String pair : pairs.split(";")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                settings.put(keyValue[0], keyValue[1]);
            }
        }
    }

    private String get(String what) {
        switch (what) {
            case "pin":
                return settings.get("pin");
            case "timer_action":
                return pairs("name", "total_time", "extra_time");
            case "ready":
                return pairs("timer_start", "timer_pause", "name", "total_time", "extra_time", "large_timer");
            case "time":
                return pairs("date", "time", "date_col", "time_col", "day_col", "time_on", "day_on", "time_font");
            case "timer_setting":
                return pairs("timer_font", "timer_hour", "timer_min", "timer_sec", "timer_hour_col", "timer_min_col", "timer_sec_col");
            case "advertisement1":
                return schedule("ad1_");
            case "advertisement2":
                return schedule("ad2_");
            case "organiser":
                return schedule("organiser_");
            case "name":
                return schedule("name_");
            default:
                return "Unknown request";
        }
    }

    private String schedule(String prefix) {
        String[] keys = new String[SCHEDULE.length];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = prefix + SCHEDULE[i];
        }
        return pairs(keys);
    }

    private String pairs(String... keys) {
        StringBuilder reply = new StringBuilder();
        for (String key : keys) {
            String value;
            if (key.equals("name")) {
                value = settings.get("name_message");
            } else if (key.equals("total_time")) {
                value = settings.get("timer_hour") + ":" + settings.get("timer_min") + ":" + settings.get("timer_sec");
            } else {
                value = settings.get(key);
            }
            reply.append(key).append('=').append(value).append(';');
        }
        return reply.toString();
    }

    private void reset() {
        settings.clear();
        store("pin=1234;date=10124;time=90000;date_col=6;time_col=4;day_col=12;time_on=1;day_on=1;time_font=1;"
                + "timer_font=1;timer_hour=0;timer_min=30;timer_sec=0;timer_hour_col=2;timer_min_col=10;timer_sec_col=1;"
                + "extra_time=0;timer_start=0;timer_pause=0;large_timer=0");
        String[][] schedules = {{"ad1_", "Welcome", "1"}, {"ad2_", "Thank you", "12"}, {"organiser_", "Organiser", "6"}, {"name_", "Speaker", "6"}};
        for (String[] schedule : schedules) {
            String p = schedule[0];
            store(p + "on=1;" + p + "cont=0;" + p + "from=480;" + p + "till=1020;" + p + "message=" + schedule[1]
                    + ";" + p + "col=" + schedule[2] + ";" + p + "speed=5;" + p + "font=1");
        }
    }

    public void close() {
        socket.close();
    }
}
