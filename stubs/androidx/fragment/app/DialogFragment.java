// Stand-in for androidx.fragment's DialogFragment, on the platform's android.app.DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends Fragment {
    /** Shows the dialog through the given transaction. */
    public final int show(BackStackRecord transaction, String tag) {
        return show(transaction.transaction, tag);
    }
}
