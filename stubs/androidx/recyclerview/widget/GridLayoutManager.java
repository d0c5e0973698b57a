// Stand-in for androidx's GridLayoutManager: the number of columns of the grid.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Holds only the span count and lays nothing out, unlike the real class.
 */
public class GridLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
