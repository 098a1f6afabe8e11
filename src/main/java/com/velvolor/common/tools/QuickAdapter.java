/*
 * Subclasses give one layout id and implement convert. setNewData swaps the list and redraws every
 * row, and each bind passes that row's item to convert.
 */
package com.velvolor.common.tools;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout: each row is an ItemViewHolder that convert fills from its item.
 */
public abstract class QuickAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutRes;
    private List<T> data = new ArrayList<>();

    public QuickAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void convert(VH helper, T item);

    public void setNewData(List<T> data) {
        // The caller's list itself is kept, not copied, so later changes to it show at the next
        // bind or count. A null list becomes an empty one.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // Every holder is a plain ItemViewHolder whatever VH is, since the cast is unchecked;
        // viewType is ignored.
        return (VH) new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
