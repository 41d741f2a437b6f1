/*
 * Generic RecyclerView adapter that inflates the single layout from getLayoutId for every row and
 * leaves filling it to bindItem. Binding stores each row's position as its view tag. The adapter
 * is registered as every row's click listener, reads that tag back and reports it to the
 * OnItemClickListener when one is set. Two spacing decorations, one for lists and one for grids,
 * sit alongside it.
 */
package app.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseListAdapter.ItemViewHolder> implements View.OnClickListener {

    public List<T> items;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BaseListAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer written in onBindViewHolder, so the reported position is the
            // one from the row's last bind.
            listener.onItemClick((Integer)v.getTag());
        }
    }

    public void setItems(ArrayList<T> items) {
        // The list is kept by reference, not copied, and every row is then rebound.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.itemView.setTag(position);
        bindItem(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty one, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the layout's own layout parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        ItemViewHolder vh = new ItemViewHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定item
     */
    public abstract void bindItem(ItemViewHolder holder, T item);

    /**
     * 获取item布局id
     */
    public abstract int getLayoutId();

    /**
     * 左、右、下等间距item布局装饰
     */
    public static class UniformSpaceDecoration extends RecyclerView.ItemDecoration {

        public int offset;

        public UniformSpaceDecoration(int offset) {
            this.offset = offset;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // There is no top offset, so stacked rows are separated only by the upper row's bottom
            // offset.
            outRect.left = offset;
            outRect.right = offset;
            outRect.bottom = offset;
        }
    }

    /**
     * GridLayout中item间距装饰
     */
    public static class GridSpaceDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpaceDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // The left and right shares add up to spacing across each gap. With spanCount 3
                // and spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right 10, 20, 30, so
                // the inner gaps and both outer edges are all 30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without outer edges the same example gives left 0, 10, 20 and right 20, 10, 0,
                // so the inner gaps stay 30 and the outer edges are 0. Integer division can lose a
                // pixel when spacing is not a multiple of spanCount.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
