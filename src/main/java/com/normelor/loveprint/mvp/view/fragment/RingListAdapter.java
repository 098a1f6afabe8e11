/*
 * Fills each item_ring row from a Music entry; the data list starts empty and the owning fragments
 * replace it.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.normelor.loveprint.R;
import com.normelor.loveprint.player.Music;
import com.velvolor.common.tools.BaseViewHolder;
import com.velvolor.common.tools.ListAdapter;

import java.util.ArrayList;

/**
 * Rows of ringtones: number, title, artist and plays, a mark on hot ones.
 */
public class RingListAdapter extends ListAdapter<Music, BaseViewHolder> {

    public RingListAdapter() {
        super(R.layout.item_ring, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder helper, Music item) {
        // Numbered from 1 by adapter position, so the first row shows 1.
        helper.setText(R.id.tv_ring_index, String.valueOf(helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_ring_title, item.getTitle());
        // An empty or null listen count drops the suffix and shows only the artist.
        helper.setText(R.id.tv_ring_info, TextUtils.isEmpty(item.getListenCount())
                ? item.getArtist() : item.getArtist() + "  " + item.getListenCount() + "次播放");
        // The mark shows for icon values hot, 2 or 3; any other value, including null, hides it.
        boolean hot = "hot".equals(item.getIcon()) || "2".equals(item.getIcon()) || "3".equals(item.getIcon());
        helper.getView(R.id.tv_ring_hot).setVisibility(hot ? View.VISIBLE : View.GONE);
    }
}
