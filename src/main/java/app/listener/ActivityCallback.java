package app.listener;

/**
 * Implemented by the screen that hosts the extra time dialog.
 */
public interface ActivityCallback {
}
