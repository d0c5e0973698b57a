package app.lifecycle;

import androidx.lifecycle.l_2;
import androidx.lifecycle.p_2;
import androidx.lifecycle.r_2;

/**
 * Keeps the shared holder's visible flag in step with the observed lifecycle: true after start,
 * false after stop.
 */
public final class VisibilityObserver implements p_2 {
    public final VisibilityHolder holder;

    public VisibilityObserver(VisibilityHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void b(r_2 source, l_2 event) {
        boolean visibility;
        VisibilityHolder holder2 = this.holder;
        if (event == l_2.ON_START) {
            visibility = true;
        } else if (event == l_2.ON_STOP) {
            visibility = false;
        } else {
            // Every other lifecycle event leaves the flag as it was.
            return;
        }
        holder2.visible = visibility;
    }
}
