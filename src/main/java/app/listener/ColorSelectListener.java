/*
 * Implemented by the host context. It receives the setting key and the zero-based position.
 */
package app.listener;

public interface ColorSelectListener
{
    void onColorSelected(String colorFor, int position);
}
