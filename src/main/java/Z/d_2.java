package Z;

public final class d_2 {
    /**
     * The text followed by the number.
     */
    public static String d(String text, int number) {
        return text + number;
    }
}
