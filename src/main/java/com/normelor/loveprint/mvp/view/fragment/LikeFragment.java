/*
 * Lists the liked ringtones from RingFavoriteManager. A tap plays the shown list from that item
 * and opens the player page. The list is filled in initData and again on every RingLikeEvent, both
 * through onRingLikeEvent with the event unused. Unlike the recent list, it has no loadData
 * refresh, so those two paths are the only ones that update it.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.MusicPlayerController;
import com.velvolor.common.tools.RingFavoriteManager;
import com.velvolor.common.tools.RingLikeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The liked ringtones; a tap plays them from that one. Follows likes made in the player.
 */
public class LikeFragment extends BaseMvpFragment {
    /**
     * Filled by the ButterKnife binding, so it can be used only between binding and unbinding.
     */
    @BindView(R.id.rc_like)
    public RecyclerView rcLike;
    public RingListAdapter adapter;
    public RingFavoriteManager favorites;
    public MusicPlayerController musicPlayer;

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like;
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {
        // Kept in a field because onRingLikeEvent reads the liked list from it on every refresh.
        list.add(favorites = new RingFavoriteManager(getContext()));
        list.add(musicPlayer = new MusicPlayerController(getContext()));
    }

    @Override
    public void initViews(View view) {
        rcLike.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RingListAdapter();
        rcLike.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            musicPlayer.playFromList(new ArrayList<>(adapter.getData()), adapter.getItem(position));
            addFragment(PlayDetailFragment.newInstance(), true);
        });
    }

    @Override
    public void initListeners(View view) {
    }

    @Override
    public void initData() {
        onRingLikeEvent(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRingLikeEvent(RingLikeEvent event) {
        // Skips events that arrive before the adapter exists.
        if (adapter != null) {
            adapter.setNewData(favorites.getAll());
        }
    }
}
