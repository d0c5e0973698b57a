// Stand-in for androidx.fragment's DialogFragment, on the platform's android.app.DialogFragment.
package androidx.fragment.app;

public class l_2 extends o_2 {
    /** Shows the dialog through the given transaction. */
    public final void L(a_2 transaction, String tag) {
        show(transaction.transaction, tag);
    }

    public final void J(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
