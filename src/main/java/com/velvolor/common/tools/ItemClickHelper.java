/*
 * attach returns the helper already stored in the RecyclerView's tag, or creates one, whose
 * constructor stores itself there and registers a child-attach listener. Each row gets the one
 * shared click listener as it attaches. That listener looks up the row's holder at click time, so
 * recycled rows report their current position. Setting the item listener later still works,
 * because the field is read on every click.
 */
package com.velvolor.common.tools;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.text.ParseException;

/**
 * Item clicks for any RecyclerView: every attached row gets a click listener that reports the
 * row's adapter position. One helper per RecyclerView, kept in its tag.
 */
public class ItemClickHelper {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View childView, int position, long id) throws ParseException;
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener == null) {
                return;
            }
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            // A row that is being removed or is not yet laid out has NO_POSITION, and its clicks
            // are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            try {
                onItemClickListener.onItemClick(recyclerView, v, position, holder.getItemId());
            } catch (ParseException e) {
                // A ParseException from the item listener is printed and not rethrown, so the
                // click handler returns normally.
                e.printStackTrace();
            }
        }
    };

    private ItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_helper, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Replaces any click listener the adapter set on the row's root view.
                view.setOnClickListener(clickListener);
            }

            // Nothing is removed on detach; the row keeps the listener and gets it set again on
            // its next attach.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickHelper attach(RecyclerView recyclerView) {
        ItemClickHelper helper = (ItemClickHelper) recyclerView.getTag(R.id.item_click_helper);
        return helper != null ? helper : new ItemClickHelper(recyclerView);
    }

    public ItemClickHelper setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
