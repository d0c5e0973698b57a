// Stand-in for androidx's RecyclerView, on the platform's GridView: it makes and binds a view for
// each item through the adapter, and again when the adapter notifies.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import b0.A_2;
import b0.Y_2;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public void setAdapter(final A_2 adapter) {
        BaseAdapter items = new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return adapter.b(position);
            }

            @Override
            public int getViewTypeCount() {
                return Math.max(1, adapter.a());
            }

            @Override
            public int getItemViewType(int position) {
                return adapter.c(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Y_2 holder = convertView == null ? adapter.e(parent) : (Y_2) convertView.getTag();
                holder.a.setTag(holder);
                adapter.d(holder, position);
                return holder.a;
            }
        };
        adapter.a.adapter = items;
        super.setAdapter(items);
    }
}
