/*
 * Shows the hot words loaded through the ad SDK's NativeCPUManager as a numbered list. onCreate
 * builds an empty adapter and requests the hot-word channel. onAdLoaded then replaces both the raw
 * items in hotWords and the display strings in the adapter, keeping the two lists aligned by
 * index. A tap reports the click on the item and opens BrowserActivity with the word as title and
 * no address, so the browser shows the word itself. Destruction posts a SecondPageFinishEvent.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.normelor.loveprint.R;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.HotWordPresenter;
import com.velvolor.common.tools.SecondPageFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot list (the search page of the news tab): the current hot words; one opens in the browser.
 */
public class HotListActivity extends FragmentActivity implements NativeCPUManager.CPUAdListener {

    /**
     * Kept in the same order as the adapter's rows, so a row position indexes the item tapped.
     */
    public final List<IBasicCPUData> hotWords = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    public static void startActivity() {
        // The application context is not an activity, so NEW_TASK is required.
        Context context = AppContextHolder.getContext();
        context.startActivity(new Intent(context, HotListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.hot_list_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = findViewById(R.id.lv_hot_list);
        adapter = new ArrayAdapter<>(this, R.layout.item_hot_word, R.id.tv_hot_word);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on hotWords and the adapter being filled together in onAdLoaded.
                IBasicCPUData word = hotWords.get(position);
                // The item is given the tapped row view before the browser opens.
                word.handleClick(view);
                BrowserActivity.start(HotListActivity.this, word.getHotWord(), null);
            }
        });
        // The list stays empty until the loader calls back.
        new NativeCPUManager(this, HotWordPresenter.APP_SID, this).loadAd(1, HotWordPresenter.CHANNEL_HOT_WORDS, false);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // Clearing first makes each callback replace the list instead of adding to it; numbering
        // starts at 1, so the first word shows as "1. " followed by the word.
        hotWords.clear();
        hotWords.addAll(list);
        adapter.clear();
        for (int i = 0; i < list.size(); i++) {
            adapter.add((i + 1) + ". " + list.get(i).getHotWord());
        }
    }

    @Override
    public void onAdError(String msg, int errorCode) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new SecondPageFinishEvent());
        super.onDestroy();
    }
}
