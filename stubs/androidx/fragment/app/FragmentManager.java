// Stand-in for androidx.fragment's FragmentManager, on the platform's android.app.FragmentManager.
package androidx.fragment.app;

public final class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment added under this tag, or null. */
    public final Fragment findFragmentByTag(String tag) {
        // A fragment not built on this Fragment throws ClassCastException here.
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
