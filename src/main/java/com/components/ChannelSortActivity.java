/*
 * Lists fixed channel names and, on a tap, shows a NewsDetailFragment for the matching channel id
 * in fl_channel, replacing the page shown before. CHANNEL_NAMES and CHANNEL_IDS are parallel
 * arrays, so list position i maps to CHANNEL_IDS[i]. Destruction posts a SecondPageFinishEvent.
 */
package com.components;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.normelor.loveprint.R;
import com.normelor.loveprint.mvp.view.fragment.NewsDetailFragment;
import com.velvolor.common.tools.SecondPageFinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The channel page of the news tab's fifth menu: the channels; the one picked is shown below
 * as a page of its own.
 */
public class ChannelSortActivity extends FragmentActivity {

    /**
     * Must keep the same length and order as CHANNEL_IDS, because showChannel indexes both by list
     * position.
     */
    public static final String[] CHANNEL_NAMES = {"推荐", "老歌", "养生", "本地"};
    public static final int[] CHANNEL_IDS = {1022, 2011, 2015, 1080};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_sort);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.channel_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = findViewById(R.id.lv_channels);
        // Each name is drawn in tv_hot_word of the item_hot_word row layout.
        list.setAdapter(new ArrayAdapter<>(this, R.layout.item_hot_word, R.id.tv_hot_word, CHANNEL_NAMES));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChannel(position);
            }
        });
    }

    /**
     * The position comes from the list, so it stays within CHANNEL_IDS; for example, the third row
     * passes CHANNEL_IDS[2], and the other arguments are the same for every channel.
     */
    public final void showChannel(int position) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_channel, NewsDetailFragment.newInstance(CHANNEL_IDS[position], 1, true, true))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new SecondPageFinishEvent());
        super.onDestroy();
    }
}
