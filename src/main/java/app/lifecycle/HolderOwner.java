/*
 * A lifecycle owner that also hands out a VisibilityHolder instance.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;

public interface HolderOwner extends LifecycleOwner {
    VisibilityHolder getHolder();
}
