/*
 * Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base, served by no
 * registry): a RecyclerView adapter with item clicks, grid span sizes, load-more and expandable
 * items.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final String TAG = BaseQuickAdapter.class.getSimpleName();

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected int mLayoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    private SpanSizeLookup spanSizeLookup;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean loadMoreEnd;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // This is always a plain BaseViewHolder cast to K, where the library creates K itself, so
        // an adapter that declares a BaseViewHolder subclass as K fails with a ClassCastException
        // once the holder is bound.
        final K holder = (K) new BaseViewHolder(view);
        // As in the library: the item click is joined when the holder is made, and only when a
        // listener is set, so that listeners an adapter sets on itemView in convert stay.
        if (onItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        convert(holder, mData.get(position));
        // Load-more starts while the last data item binds, with no footer row or loading view as
        // in the library, and getItemCount counts data items only.
        if (position == mData.size() - 1 && loadMoreEnable && !loading && !loadMoreEnd
                && loadMoreListener != null) {
            loading = true;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(gridManager, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    /** Asks the listener for more when the last item shows, until loadMoreEnd. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        // The recyclerView argument is ignored here, where the library keeps it as the adapter's
        // RecyclerView.
        loadMoreListener = listener;
        loadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        if (enable) loadMoreEnd = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd() {
        loading = false;
        loadMoreEnd = true;
    }

    /** Shows the sub items of the expandable item at position; returns how many were added. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) return 0;
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded() || expandable.getSubItems() == null) return 0;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        mData.addAll(position + 1, subItems);
        // This refreshes the whole list rather than doing the library's range insert, and nested
        // items already marked expanded do not bring in their own sub items here.
        notifyDataSetChanged();
        return subItems.size();
    }

    /** Hides the sub items (and their own sub items) of the item at position. */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) return 0;
        IExpandable expandable = (IExpandable) item;
        if (!expandable.isExpanded()) return 0;
        int removed = 0;
        List subItems = expandable.getSubItems();
        if (subItems != null) {
            for (int i = subItems.size() - 1; i >= 0; i--) {
                int index = mData.indexOf(subItems.get(i));
                if (index < 0) continue;
                removed += collapse(index);
                mData.remove(index);
                removed++;
            }
        }
        expandable.setExpanded(false);
        notifyDataSetChanged();
        return removed;
    }
}
