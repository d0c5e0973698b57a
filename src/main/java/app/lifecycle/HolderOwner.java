package app.lifecycle;

import androidx.lifecycle.r_2;

public interface HolderOwner extends r_2 {
    /**
     * Implementers expose the holder whose visibility flag an observer keeps updated.
     */
    VisibilityHolder getHolder();
}
