/*
 * Searches ringtones by word. initData asks for hot words, and onHotWordLoaded turns each one into
 * a tappable label. A label tap, the search button and the keyboard's search action all go through
 * search, which asks RingPresenter. Results come back in onColumnResult and fill the list, and a
 * tapped result plays the whole list from that row and opens the player page.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.MusicPlayerController;
import com.velvolor.common.tools.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring search: hot words to tap, a search box, and the ringtones found (a tap plays them).
 */
public class RingSearchFragment extends BaseMvpFragment implements PlayView {
    public EditText etSearch;
    public LinearLayout llHotWords;
    public RingListAdapter adapter;
    public RingPresenter ringPresenter;
    public MusicPlayerController musicPlayer;

    public static RingSearchFragment newInstance() {
        return new RingSearchFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ring_search;
    }

    @Override
    public void initPresenters(List<BasePresenter> list) {
        list.add(ringPresenter = new RingPresenter(getContext()));
        list.add(musicPlayer = new MusicPlayerController(getContext()));
    }

    @Override
    public void initViews(View view) {
        etSearch = view.findViewById(R.id.et_search);
        llHotWords = view.findViewById(R.id.ll_hot_words);
        RecyclerView rv = view.findViewById(R.id.rv_search_result);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RingListAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The player gets a copy of the results, so a later search that replaces the adapter
            // data leaves the playing queue unchanged.
            musicPlayer.playFromList(new ArrayList<>(adapter.getData()), adapter.getItem(position));
            addFragment(PlayDetailFragment.newInstance(), true);
        });
    }

    @Override
    public void initListeners(View view) {
        view.findViewById(R.id.tv_search_back).setOnClickListener(v -> getActivity().onBackPressed());
        view.findViewById(R.id.tv_search_go).setOnClickListener(v -> search(etSearch.getText().toString()));
        // Returning true consumes only the search action; other editor actions fall through to
        // default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString());
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        ringPresenter.loadHotWords();
    }

    public void search(String word) {
        // A blank or whitespace-only word shows a toast and sends nothing.
        if (TextUtils.isEmpty(word.trim())) {
            ToastHelper.show("请输入铃声名称");
            return;
        }
        // Writing the word into the box makes a tapped hot word appear as the current query. The
        // box keeps the untrimmed text while the request uses the trimmed one.
        etSearch.setText(word);
        ringPresenter.search(word.trim(), 0);
    }

    @Override
    public void onHotWordLoaded(RingHotWordResponse response) {
        // Null words or a missing container leave the labels as they are.
        if (response.getWords() == null || llHotWords == null) {
            return;
        }
        // Clearing first keeps repeated answers from stacking duplicate labels.
        llHotWords.removeAllViews();
        for (final String word : response.getWords()) {
            TextView tv = new TextView(getContext());
            tv.setText(word);
            tv.setTextSize(16);
            // These padding values are pixels, not dp, so the labels' size varies with screen
            // density.
            tv.setPadding(24, 12, 24, 12);
            tv.setBackgroundResource(R.drawable.bg_dialect_item);
            // Each label captures its own final word, so a tap searches exactly that text.
            tv.setOnClickListener(v -> search(word));
            llHotWords.addView(tv);
        }
    }

    @Override
    public void onColumnResult(RingColResResponse response, int colType) {
        // A null list keeps the previous results. An empty list clears them and shows a toast
        // instead.
        if (response.getRingTones() != null) {
            adapter.setNewData(response.getRingTones());
            if (response.getRingTones().isEmpty()) {
                ToastHelper.show("没有找到相关铃声");
            }
        }
    }

    @Override
    public void onColumnsLoaded(RingColSubResponse response) {
    }
}
