package app.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.l_2;

import org.junit.Test;

public class VisibilityObserverTest {
    @Test
    public void startAndStopSetTheFlagAndOtherEventsLeaveIt() {
        VisibilityHolder holder = new VisibilityHolder();
        VisibilityObserver observer = new VisibilityObserver(holder);

        observer.b(null, l_2.ON_START);
        assertTrue(holder.visible);
        observer.b(null, l_2.ON_PAUSE);
        assertTrue(holder.visible);
        observer.b(null, l_2.ON_STOP);
        assertFalse(holder.visible);
        observer.b(null, l_2.ON_RESUME);
        assertFalse(holder.visible);
    }
}
