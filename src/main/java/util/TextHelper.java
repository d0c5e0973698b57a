package util;

public final class TextHelper {
    /**
     * The text followed by the number.
     */
    public static String concat(String text, int number) {
        // The number is appended in decimal with no separator, for example "a" and 5 give "a5".
        return text + number;
    }
}
