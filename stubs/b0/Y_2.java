// Stand-in for androidx's RecyclerView.ViewHolder.
package b0;

import android.view.View;

public class Y_2 {
    /** The item view. */
    public final View a;

    public Y_2(View view) {
        this.a = view;
    }
}
