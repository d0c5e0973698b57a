/*
 * Feeds lifecycle events to VisibilityObserver by hand, with no owner, and reads the flag it
 * writes into a shared VisibilityHolder.
 */
package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;

public class VisibilityObserverTest {
    @Test
    public void startAndStopSetTheFlagAndOtherEventsLeaveIt() {
        VisibilityHolder holder = new VisibilityHolder();
        VisibilityObserver observer = new VisibilityObserver(holder);

        observer.onStateChanged(null, Lifecycle.Event.ON_START);
        assertTrue(holder.visible);
        // Pause follows start and resume follows stop, so any write by those events would flip the
        // flag and fail the check.
        observer.onStateChanged(null, Lifecycle.Event.ON_PAUSE);
        assertTrue(holder.visible);
        observer.onStateChanged(null, Lifecycle.Event.ON_STOP);
        assertFalse(holder.visible);
        observer.onStateChanged(null, Lifecycle.Event.ON_RESUME);
        assertFalse(holder.visible);
    }
}
