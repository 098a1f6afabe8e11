/*
 * A list adapter of LabelSize items with one selected adapter position; setSelectedPosition stores
 * it and redraws every row, and convert marks the matching row selected and colors its label to
 * match.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * The effect types of a result page; the selected one is marked.
 */
public class TypeAdapter extends ListAdapter<LabelSize, BaseViewHolder> {
    public int selectedPosition;

    public TypeAdapter(int layoutResId, List<LabelSize> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds all rows so the previously selected row loses its selected state as well.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, LabelSize item) {
        helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
        helper.setText(R.id.tv_type_label, item.label);
        // Reads isSelected back after setting it above, so the text color and the selection state
        // always agree.
        helper.setTextColor(R.id.tv_type_label, helper.itemView.isSelected() ? 0xFFE53935 : 0xFF424242);
    }
}
