// Stand-in for androidx's RecyclerView.Adapter, handed to the GridView-based RecyclerView stand-in.
package b0;

import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class A_2 {
    /** Notifies the RecyclerView that shows this adapter. */
    public final Observable a = new Observable();

    /** Item count. */
    public abstract int a();

    /** Item id. */
    public abstract long b(int position);

    /** View type. */
    public abstract int c(int position);

    /** Binds the holder to the item at position. */
    public abstract void d(Y_2 holder, int position);

    /** Creates a holder. */
    public abstract Y_2 e(ViewGroup parent);

    public static final class Observable {
        public BaseAdapter adapter;

        /** The items changed. */
        public final void b(int count) {
            notifyChanged();
        }

        /** Items were inserted. */
        public final void c(int count) {
            notifyChanged();
        }

        private void notifyChanged() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
