// Stand-in for androidx.fragment's Fragment, on the platform's android.app.DialogFragment, whose
// arguments, context, resources and view hook the app's fragments use.
package androidx.fragment.app;

/**
 * Every fragment here is a dialog fragment, unlike androidx, where Fragment is not.
 */
public class Fragment extends android.app.DialogFragment {
}
