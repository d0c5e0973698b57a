// Stand-in for androidx.fragment's BackStackRecord (a fragment transaction), on the platform's
// android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(D_2 fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** Removes the fragment. */
    public final void j(o_2 fragment) {
        transaction.remove(fragment);
    }

    /** Adds the transaction to the back stack. */
    public final void c() {
        transaction.addToBackStack(null);
    }
}
