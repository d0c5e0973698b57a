// Stand-in for androidx's GridLayoutManager: the number of columns of the grid.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    public final int spanCount = 4;
}
