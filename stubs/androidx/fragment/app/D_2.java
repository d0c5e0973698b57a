// Stand-in for androidx.fragment's FragmentManager, on the platform's android.app.FragmentManager.
package androidx.fragment.app;

import android.app.FragmentManager;

public final class D_2 {
    public final FragmentManager manager;

    public D_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under this tag, or null. */
    public final o_2 A(String tag) {
        return (o_2) manager.findFragmentByTag(tag);
    }
}
