/*
 * Shows one column's ringtones in a list. loadData asks RingPresenter for the column named in the
 * arguments, and onColumnResult fills RingListAdapter. A tapped row hands the whole list to
 * MusicPlayerController, then pushes the player page. The loaded flag makes repeated loadData
 * calls fetch only until one usable answer has arrived.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;
import com.normelor.loveprint.player.Music;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.MusicPlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * The ringtones of one column; a tap plays the list from that ringtone and opens the player.
 */
public class RingFragment extends BaseMvpFragment implements PlayView {
    public RecyclerView rvRing;
    public RingListAdapter adapter;
    public RingPresenter ringPresenter;
    public MusicPlayerController musicPlayer;
    public boolean loaded;

    /** The flag is kept in the arguments as the callers give it. */
    public static RingFragment newInstance(String columnId, String name, boolean flag) {
        RingFragment fragment = new RingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("column_id", columnId);
        bundle.putString("column_name", name);
        bundle.putBoolean("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ring;
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {
        // Both objects go into the list the base class manages, and the fields keep them for
        // playRing and loadData.
        list.add(ringPresenter = new RingPresenter(getContext()));
        list.add(musicPlayer = new MusicPlayerController(getContext()));
    }

    @Override
    public void initViews(View view) {
        rvRing = view.findViewById(R.id.rv_ring);
        rvRing.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RingListAdapter();
        rvRing.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> playRing(adapter.getItem(position)));
        // Reset here, so the next loadData fetches again for a rebuilt view.
        loaded = false;
    }

    public void playRing(Music music) {
        // The player gets a copy of the adapter's rows, so a later setNewData does not change the
        // queue already playing. Playback starts at music, the tapped row.
        musicPlayer.playFromList(new ArrayList<>(adapter.getData()), music);
        addFragment(PlayDetailFragment.newInstance(), true);
    }

    @Override
    public void initListeners(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        super.loadData();
        if (!loaded) {
            // Asks for page 1 with colType 0; onColumnResult receives that colType but does not
            // use it.
            ringPresenter.loadRings(getArguments().getString("column_id"), 1, 0);
        }
    }

    @Override
    public void onColumnResult(RingColResResponse response, int colType) {
        // A null list leaves loaded false, so the next loadData retries. A missing view means the
        // layout is gone, and the answer is dropped.
        if (response.getRingTones() != null && getView() != null) {
            loaded = true;
            adapter.setNewData(response.getRingTones());
            // The empty-state text shows only when the column returned no ringtones.
            getView().findViewById(R.id.tv_ring_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onColumnsLoaded(RingColSubResponse response) {
    }

    @Override
    public void onHotWordLoaded(RingHotWordResponse response) {
    }
}
