// Stand-in for androidx.fragment's BackStackRecord (a fragment transaction), on the platform's
// android.app.FragmentTransaction.
package androidx.fragment.app;

import android.app.FragmentTransaction;

public final class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /**
     * Returns void, unlike androidx's, which returns the transaction.
     */
    public final void remove(Fragment fragment) {
        transaction.remove(fragment);
    }

    public final void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }
}
