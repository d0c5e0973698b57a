// Stand-in for androidx's FragmentActivity, the activities' base, on android.app.Activity.
package base;

import android.app.Activity;

import androidx.fragment.app.D_2;

public class FragmentHost extends Activity {
    public final D_2 l() {
        return new D_2(getFragmentManager());
    }

    public final D_2 getSupportFragmentManager() {
        return l();
    }
}
