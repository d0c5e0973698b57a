/*
 * Copies lifecycle start and stop events into the visible flag of a shared VisibilityHolder, so
 * the holder reports whether its owner is currently started.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class VisibilityObserver implements LifecycleEventObserver {
    public final VisibilityHolder holder;

    public VisibilityObserver(VisibilityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        boolean visibility;
        if (event == Lifecycle.Event.ON_START) {
            visibility = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            visibility = false;
        } else {
            // Every other event, such as ON_RESUME or ON_PAUSE, leaves the flag unchanged.
            return;
        }
        holder.visible = visibility;
    }
}
