/*
 * Binds effect items to icon and name views and marks the row whose adapter position equals
 * selectedPosition.
 */
package com.velvolor.common.tools;

import android.widget.ImageView;

import java.util.List;

/**
 * The effects of a result page: the original photo by its URI, the others by their icons; the
 * selected one is marked.
 */
public class EffectAdapter extends ListAdapter<FilterItem, BaseViewHolder> {
    public int selectedPosition;

    public EffectAdapter(int layoutResId, List<FilterItem> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
    }

    /**
     * Rebinds every row, because both the old and the new selection must redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, FilterItem item) {
        ImageView icon = helper.getView(R.id.iv_effect_icon);
        // A URI takes precedence; otherwise item.icon is used as a drawable id.
        if (item.uri != null) {
            ImageLoader.with(mContext).load(item.uri).into(icon);
        } else {
            icon.setImageResource(item.icon);
        }
        // The selected state lets a state-list drawable draw the mark.
        icon.setSelected(helper.getAdapterPosition() == selectedPosition);
        helper.setText(R.id.tv_effect_name, item.name);
    }
}
