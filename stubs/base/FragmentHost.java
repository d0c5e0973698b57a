// Stand-in for androidx's FragmentActivity, the activities' base, on android.app.Activity.
package base;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public class FragmentHost extends Activity {
    public final FragmentManager getSupportFragmentManager() {
        // Makes a new wrapper on each call, unlike FragmentActivity, which keeps one manager.
        return new FragmentManager(getFragmentManager());
    }
}
