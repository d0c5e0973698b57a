package app.listener;

// واجهة استدعاء تستقبل نصين
public interface StringPairCallback {
    /**
     * Receives two strings: an action and a packet tag.
     */
    void accept(String action, String packetTag);
}
