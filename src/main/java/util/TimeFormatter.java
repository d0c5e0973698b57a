package util;

import java.util.Locale;

public final class TimeFormatter {
    /**
     * Turns minutes since midnight into "HH:mm", for example "450" into "07:30".
     */
    public static String fromMinutes(String minutes) {
        // Empty or non-numeric text throws NumberFormatException. Hours are not wrapped, so "1500"
        // gives "25:00".
        int value = Integer.parseInt(minutes);
        return String.format(Locale.ENGLISH, "%02d:%02d", value / 60, value % 60);
    }
}
