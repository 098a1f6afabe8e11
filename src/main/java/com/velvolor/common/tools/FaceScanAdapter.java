/*
 * Picks a wide or small card layout for each item from its layout type, then fills the views that
 * layout has.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.FaceScanBean;

import java.util.List;

/**
 * The home grid of face-feature cards: a wide card (layout type 1) shows the feature's before and
 * after pictures on its background, a small card its icon; both show title and description.
 */
public class FaceScanAdapter extends ListAdapter<FaceScanBean, BaseViewHolder> {
    private static final int TYPE_CARD = 1;
    private static final int TYPE_WIDE_CARD = 3;

    public FaceScanAdapter(List<FaceScanBean> data) {
        super(R.layout.item_face_card, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Layout type 1 is the only wide case; any other value, such as 0 or 2, gives the small
        // card.
        return mData.get(position).getLayoutType() == 1 ? TYPE_WIDE_CARD : TYPE_CARD;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Any view type other than TYPE_WIDE_CARD falls back to the small layout.
        return viewType == TYPE_WIDE_CARD ? R.layout.item_face_card_wide : R.layout.item_face_card;
    }

    @Override
    public void convert(BaseViewHolder helper, FaceScanBean item) {
        helper.setText(R.id.tv_card_title, item.getTitle());
        helper.setText(R.id.tv_card_desc, item.getDescription());
        // Tests the same condition as getDefItemViewType, so each branch looks up only views in
        // the layout inflated for it.
        if (item.getLayoutType() == 1) {
            helper.getView(R.id.card_bg).setBackgroundResource(item.getIconBackground());
            helper.setImageResource(R.id.iv_card_original, item.getIconOriginal());
            helper.setImageResource(R.id.iv_card_effect, item.getIconEffect());
        } else {
            helper.setImageResource(R.id.iv_card_icon, item.getIconResId());
        }
    }
}
