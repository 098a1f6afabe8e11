/*
 * Lists the recent-play history from RecentPlayManager. A tap starts playback of the whole shown
 * list at the tapped item and then opens the player page. The list is reloaded in initData, in
 * loadData and whenever a PageClosedEvent arrives. All three go through onPageClosed with the
 * event unused.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.MusicPlayerController;
import com.velvolor.common.tools.PageClosedEvent;
import com.velvolor.common.tools.RecentPlayManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently played ringtones; a tap plays them from that one. Refreshed when shown and when the
 * player page closes.
 */
public class LatelyPlayFragment extends BaseMvpFragment {
    public RingListAdapter adapter;
    public MusicPlayerController musicPlayer;

    public static LatelyPlayFragment newInstance() {
        return new LatelyPlayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lately_play;
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {
        // The controller is also kept in a field so that the item click handler can reach it.
        list.add(musicPlayer = new MusicPlayerController(getContext()));
    }

    @Override
    public void initViews(View view) {
        RecyclerView rv = view.findViewById(R.id.rc_lately);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RingListAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // A copy of the shown list is passed. Replacing the adapter's data later therefore
            // does not change the list handed to the player.
            musicPlayer.playFromList(new ArrayList<>(adapter.getData()), adapter.getItem(position));
            addFragment(PlayDetailFragment.newInstance(), true);
        });
    }

    @Override
    public void initListeners(View view) {
    }

    @Override
    public void initData() {
        // The handler ignores its event, so passing null reuses it as the refresh.
        onPageClosed(null);
    }

    @Override
    public void loadData() {
        super.loadData();
        onPageClosed(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageClosed(PageClosedEvent event) {
        // Skips refreshes that arrive before initViews has built the adapter.
        if (adapter != null) {
            adapter.setNewData(RecentPlayManager.getInstance().getAll());
        }
    }
}
