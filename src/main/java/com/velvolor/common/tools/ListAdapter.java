/*
 * Binds a List<T> to a RecyclerView and places an optional footer after the last item. Positions 0
 * to size-1 are items, and the position after them is the footer when one exists; getItemCount,
 * getItemViewType and onBindViewHolder all follow that layout. Rows are inflated from getLayoutId
 * for their view type and filled by convert. All footer views live in one FrameLayout, which is
 * created on the first addFooterView and then reused.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, one row layout per view type, an optional footer
 * after the items and an item click listener. Subclasses fill a row in convert.
 */
public abstract class ListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * View type reserved for the footer. An item whose getDefItemViewType returned this value
     * would get the footer holder and never reach convert.
     */
    public static final int FOOTER_VIEW = 0x00000333;

    public interface OnItemClickListener {
        void onItemClick(ListAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private FrameLayout footerLayout;
    private OnItemClickListener onItemClickListener;

    public ListAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // Null becomes an empty list, so mData is never null; a non-null list is kept as passed,
        // not copied.
        mData = data == null ? new ArrayList<T>() : data;
    }

    public ListAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public abstract void convert(VH helper, T item);

    /**
     * The row layout of a view type; one layout for all unless a subclass has several.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * The view type of an item; items that provide one use theirs.
     */
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        // Items that do not implement ItemTypeProvider all share view type 0.
        return item instanceof ItemTypeProvider ? ((ItemTypeProvider) item).getItemType() : 0;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The item at position, or null where there is none (such as the footer's place).
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        // A view can have only one parent, so the footer is detached from any current parent
        // before it joins the container.
        ViewGroup parent = (ViewGroup) footer.getParent();
        if (parent != null) {
            parent.removeView(footer);
        }
        // Only the first footer creates the container and inserts one row at position size. Later
        // footers stack inside the same FrameLayout and leave the item count unchanged.
        boolean added = footerLayout == null;
        if (added) {
            footerLayout = new FrameLayout(footer.getContext());
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        if (added) {
            notifyItemInserted(mData.size());
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 items plus a footer give a count of 4, and position 3 is the footer.
        return mData.size() + (footerLayout == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mData.size()) {
            return FOOTER_VIEW;
        }
        return getDefItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == FOOTER_VIEW) {
            // The single footer container may still sit in a holder created earlier, so it is
            // detached before a new holder takes it.
            ViewGroup oldParent = (ViewGroup) footerLayout.getParent();
            if (oldParent != null) {
                oldParent.removeView(footerLayout);
            }
            return (VH) new BaseViewHolder(footerLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        final VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it matches the current data even if rows
                // moved after binding. NO_POSITION, which a row being removed reports, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(ListAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The footer holder has nothing to bind; it shows whatever addFooterView put into the
        // container.
        if (holder.getItemViewType() != FOOTER_VIEW) {
            convert(holder, mData.get(position));
        }
    }
}
