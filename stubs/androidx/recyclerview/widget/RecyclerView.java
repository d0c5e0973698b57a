// Stand-in for androidx's RecyclerView, on the platform's GridView: it makes and binds a view for
// each item through the adapter, and again when the adapter notifies.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public void setAdapter(final Adapter adapter) {
        BaseAdapter items = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public int getViewTypeCount() {
                return Math.max(1, adapter.getItemCount());
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.getItemViewType(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = convertView == null
                        ? adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                        : (ViewHolder) convertView.getTag();
                holder.itemView.setTag(holder);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        };
        adapter.items = items;
        super.setAdapter(items);
    }

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class Adapter {
        /** The GridView's adapter that shows this one, once it is set. */
        private BaseAdapter items;

        public abstract int getItemCount();

        public abstract long getItemId(int position);

        public abstract int getItemViewType(int position);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        /**
         * The range is ignored and the whole grid is refreshed, unlike RecyclerView, which updates
         * only the given items.
         */
        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyChanged();
        }

        /**
         * The inserted range is ignored here as well, and the grid is refreshed as a whole.
         */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyChanged();
        }

        private void notifyChanged() {
            if (items != null) {
                items.notifyDataSetChanged();
            }
        }
    }

    /** Stand-in for RecyclerView.ViewHolder. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
