/*
 * Shows the speech assistant's voices and keeps an optional header at index 0 of the same data
 * list, so position 0 is the header whenever header is set. convert builds each row's label from
 * name, icon and lock, and both tappable views pass the row's current position to one listener.
 */
package com.velvolor.common.tools;

import android.text.TextUtils;
import android.view.View;

import com.normelor.loveprint.R;

import java.util.ArrayList;

/**
 * The speech assistant's voices. An optional header row on top shows the voice chosen; a row
 * reports taps on its preview button (iv_sound) and on its body (layout_content).
 */
public class DialectAdapter extends ListAdapter<DialectItem, BaseViewHolder> {
    private OnItemClickListener listener;
    private DialectItem header;

    public DialectAdapter() {
        super(R.layout.item_dialect, new ArrayList<>());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * contains uses equals, which DialectItem does not override, so only the same instance counts
     * as a duplicate.
     */
    public void add(DialectItem item) {
        if (!mData.contains(item)) {
            mData.add(item);
        }
        notifyDataSetChanged();
    }

    /** Shows the item as the chosen voice. */
    public void addHeader(DialectItem item) {
        // Replaces the old header, which addHeader always put at index 0.
        if (header != null) {
            mData.remove(0);
        }
        header = item;
        mData.add(0, item);
        notifyDataSetChanged();
    }

    @Override
    public void convert(final BaseViewHolder helper, DialectItem item) {
        boolean isHeader = header != null && helper.getAdapterPosition() == 0;
        DialectItem shown = item;
        // Only the header searches, since other rows start at mData.size() and skip the loop. The
        // header shows the first later row with its voice id, or itself if none matches.
        for (int i = isHeader ? 1 : mData.size(); i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getVoiceId(), item.getVoiceId())) {
                shown = mData.get(i);
                break;
            }
        }
        // For example, a locked "Ann" with a male icon reads "Ann 男声（特色）".
        String voice = shown.getName() + (shown.getIcon() == R.drawable.icon_dialect_male ? " 男声" : " 女声")
                + (shown.isLocked() ? "（特色）" : "");
        helper.setText(R.id.tv_dialect_name, isHeader ? "当前：" + voice : voice);
        if (shown.getIcon() != -1) {
            helper.setImageResource(R.id.iv_dialect_icon, shown.getIcon());
        }
        helper.getView(R.id.layout_content).setBackgroundResource(
                isHeader && shown.getBg() != -1 ? shown.getBg() : R.drawable.bg_dialect_item);
        helper.getView(R.id.tv_dialect_lock).setVisibility(shown.isLocked() && !isHeader ? View.VISIBLE : View.GONE);
        View.OnClickListener click = v -> {
            // The position is read at tap time, so it follows rows that moved; a negative one
            // means the row has left the adapter.
            if (listener != null && helper.getAdapterPosition() >= 0) {
                listener.onItemClick(DialectAdapter.this, v, helper.getAdapterPosition());
            }
        };
        helper.getView(R.id.iv_sound).setOnClickListener(click);
        helper.getView(R.id.layout_content).setOnClickListener(click);
    }
}
