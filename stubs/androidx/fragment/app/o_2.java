// Stand-in for androidx.fragment's Fragment, on the platform's android.app.DialogFragment.
package androidx.fragment.app;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class o_2 extends DialogFragment {
    /** The fragment's arguments. */
    public Bundle f;

    public final void I(Bundle arguments) {
        setArguments(arguments);
    }

    public final Context m() {
        return getActivity();
    }

    public final Resources p() {
        return getResources();
    }

    /** The view hook; its result is the fragment's view. */
    public View t(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        f = getArguments();
        return t(inflater, container);
    }
}
