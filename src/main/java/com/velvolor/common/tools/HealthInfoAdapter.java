/*
 * List adapter that binds each HealthInfoBean to an item_health_info row, filling its icon, title
 * and content.
 */
package com.velvolor.common.tools;

import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.widget.TextView;

import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.HealthInfoBean;

public class HealthInfoAdapter extends QuickAdapter<HealthInfoBean, ItemViewHolder> {
    public HealthInfoAdapter() {
        super(R.layout.item_health_info);
    }

    @Override
    public void convert(@NonNull ItemViewHolder helper, HealthInfoBean item) {
        // The scale is read on every bind, so rows bound after a change use the new size. For
        // example, a scale of 1.5 gives a 30sp title and 21sp content.
        float fontChangedScale = AppPrefs.getFontChangedScale();
        helper.setImageResource(R.id.iv_health_icon, item.getImgRes());
        helper.setText(R.id.tv_health_title, item.getTitle());
        helper.setText(R.id.tv_health_content, item.getContent());
        ((TextView) helper.getView(R.id.tv_health_title)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20 * fontChangedScale);
        ((TextView) helper.getView(R.id.tv_health_content)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * fontChangedScale);
    }

}
