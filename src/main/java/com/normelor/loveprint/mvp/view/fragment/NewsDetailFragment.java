/*
 * Loads one content channel page by page through NativeCPUManager and shows the items in a
 * RecyclerView, on home pages below a header row. initViews reads the arguments and builds the
 * adapter. initData loads the starting page, and the scroll listener asks for the next page at the
 * bottom. The loading flag allows one request at a time, and either callback clears it. Weather
 * and play-state events update fields that only the header displays, so they refresh position 0.
 * Header taps and page progress go to the static homeActionListener, and only from non-standalone
 * pages.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.components.BrowserActivity;
import com.normelor.base.framework.BaseFragment;
import com.normelor.loveprint.R;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.HotWordPresenter;
import com.velvolor.common.tools.PlayStateEvent;
import com.velvolor.common.tools.WeatherInfo;
import com.velvolor.common.tools.WeatherClient;
import com.velvolor.common.tools.WeatherUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One news channel: its items (the content SDK's, page by page as the list reaches its end), each
 * opening in BrowserActivity. A page of the home pager also shows the home header (weather panel,
 * voice broadcast and ringtone buttons), whose actions go to the one OnHomeActionListener.
 */
public class NewsDetailFragment extends BaseFragment implements NativeCPUManager.CPUAdListener {

    /**
     * The home page's side of a news page's actions.
     */
    public interface OnHomeActionListener {
        void onWeatherTabClick();

        void onVoiceButtonClick();

        void onVoiceAlbumClick();

        void requestPlay(boolean forceStart);

        void onPageIndexChanged(int index);

        void onPageEmptied();
    }

    /**
     * Because this is static, one listener serves every instance and outlives them. Setting it
     * again replaces it for all pages at once.
     */
    public static OnHomeActionListener homeActionListener;

    public int channelId;
    public int pageIndex;
    public boolean showAd;
    public boolean standalone;
    /**
     * Set from a request until its success or error callback, and loadPage does nothing while it
     * is set. If neither callback arrives, no further page is ever requested.
     */
    public boolean loading;
    /**
     * Each loaded page is appended and nothing here clears the list, so it holds every page loaded
     * so far.
     */
    public final List<IBasicCPUData> items = new ArrayList<>();
    /**
     * May be null, and the header then shows the locate prompt.
     */
    public WeatherInfo weather;
    public boolean voicePlaying;
    public RecyclerView rvNews;
    public NewsAdapter adapter;

    /**
     * @param channelId  the content channel
     * @param pageIndex  the first page to load
     * @param showAd     whether the channel's content may hold ads
     * @param standalone a page of its own (no home header)
     */
    public static NewsDetailFragment newInstance(int channelId, int pageIndex, boolean showAd, boolean standalone) {
        return withArguments(new NewsDetailFragment(), channelId, pageIndex, showAd, standalone);
    }

    /**
     * Generic so that a subclass instance can get the same argument keys and be returned as its
     * own type, without a cast.
     */
    public static <T extends NewsDetailFragment> T withArguments(T fragment, int channelId, int pageIndex, boolean showAd, boolean standalone) {
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        args.putInt("page_index", pageIndex);
        args.putBoolean("show_ad", showAd);
        args.putBoolean("standalone", standalone);
        fragment.setArguments(args);
        return fragment;
    }

    public static void setHomeActionListener(OnHomeActionListener listener) {
        homeActionListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_detail;
    }

    @Override
    public void initViews(View view) {
        Bundle args = getArguments();
        channelId = args.getInt("channel_id");
        // Only the page has a default of 1 when the argument is absent. The others fall back to 0
        // or false.
        pageIndex = args.getInt("page_index", 1);
        showAd = args.getBoolean("show_ad");
        standalone = args.getBoolean("standalone");
        // Reads the cached weather now so that the header has something to show before the first
        // update event.
        weather = WeatherClient.getLatest();
        rvNews = view.findViewById(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter();
        rvNews.setAdapter(adapter);
    }

    @Override
    public void initListeners(View view) {
        rvNews.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) being false
                // means the end is reached. This can hold on many scroll frames in a row, and the
                // loading flag turns those into a single request.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadPage(pageIndex + 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Loads the starting page from the arguments. Later pages come only from the scroll
        // listener.
        loadPage(pageIndex);
    }

    public final void loadPage(int page) {
        if (loading) {
            return;
        }
        loading = true;
        // pageIndex moves before the result arrives, which is why an empty result has to step it
        // back.
        pageIndex = page;
        // A new manager is made for each request, with this fragment as its listener, so the
        // result comes back to onAdLoaded or onAdError.
        new NativeCPUManager(AppContextHolder.getContext(), HotWordPresenter.APP_SID, this).loadAd(page, channelId, showAd);
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        loading = false;
        // For example, pages 1 to 3 loaded and page 4 came back empty. pageIndex goes from 4 back
        // to 3, so the next scroll to the end asks for 4 again. max keeps it at 1 when the first
        // page is empty.
        if (list.isEmpty()) {
            // Past the last page: stay on the last one that had items.
            pageIndex = Math.max(1, pageIndex - 1);
            if (homeActionListener != null && !standalone) {
                homeActionListener.onPageEmptied();
            }
            return;
        }
        items.addAll(list);
        if (adapter != null) {
            // Rebinds every row, including the header, after the new items are appended.
            adapter.notifyDataSetChanged();
        }
        // Reported only for home pages, with the page just loaded.
        if (homeActionListener != null && !standalone) {
            homeActionListener.onPageIndexChanged(pageIndex);
        }
    }

    @Override
    public void onAdError(String msg, int errorCode) {
        // Only the flag is reset. items and pageIndex stay as they were, so a later end-of-list
        // scroll can request again.
        loading = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherUpdate(WeatherUpdateEvent event) {
        weather = event.weather;
        if (adapter != null && !standalone) {
            // Position 0 is the header only when the page is not standalone, which is why
            // standalone pages skip this refresh.
            adapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        // Switches the header's voice button text between the playing and the broadcast string on
        // the next bind.
        voicePlaying = event.playing;
        if (adapter != null && !standalone) {
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Reports the click to the item first, then opens BrowserActivity with the item's title and
     * null as the third argument.
     */
    public final void openItem(View view, IBasicCPUData item) {
        item.handleClick(view);
        BrowserActivity.start(getActivity(), item.getTitle(), null);
    }

    /**
     * The home header (on home pages) followed by the items.
     */
    public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * One header row on home pages and none on standalone ones. Every position mapping in this
         * adapter goes through this count.
         */
        public int headerCount() {
            return standalone ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 0 is the header and 1 is a news item.
            return position < headerCount() ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // For example, 10 items give 11 rows on a home page and 10 on a standalone page.
            return headerCount() + items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 0 ? R.layout.item_news_header : R.layout.item_news, parent, false);
            // Header listeners are set once when the row is created. Each one looks up the static
            // listener at tap time, so a listener set later is still used.
            if (viewType == 0) {
                v.findViewById(R.id.ll_weather_panel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (homeActionListener != null) homeActionListener.onWeatherTabClick();
                    }
                });
                v.findViewById(R.id.tv_voice_broadcast).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (homeActionListener != null) homeActionListener.onVoiceButtonClick();
                    }
                });
                v.findViewById(R.id.tv_ringtone).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (homeActionListener != null) homeActionListener.onVoiceAlbumClick();
                    }
                });
            }
            // A plain anonymous holder, since each bind looks its views up by id.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView;
            if (getItemViewType(position) == 0) {
                TextView city = v.findViewById(R.id.tv_weather_city);
                TextView temp = v.findViewById(R.id.tv_weather_temp);
                TextView desc = v.findViewById(R.id.tv_weather_desc);
                // Both the weather info and its today part must exist. Otherwise the header shows
                // the locate prompt and an empty temperature.
                if (weather != null && weather.today != null) {
                    city.setText(weather.getCity());
                    temp.setText(weather.today.getTemp());
                    // Joins weather, temperature range with a degree sign, and wind, separated by
                    // spaces.
                    desc.setText(weather.today.getWeather() + " " + weather.today.getTempRange() + "° " + weather.today.getWind());
                } else {
                    city.setText(R.string.weather_locate);
                    temp.setText("");
                    desc.setText(R.string.weather_tap_to_locate);
                }
                ((TextView) v.findViewById(R.id.tv_voice_broadcast)).setText(voicePlaying ? R.string.voice_playing : R.string.voice_broadcast);
                return;
            }
            // Subtracting the header count turns a row position into an item index. For example,
            // row 3 on a home page shows items.get(2), and on a standalone page items.get(3).
            final IBasicCPUData item = items.get(position - headerCount());
            ((TextView) v.findViewById(R.id.tv_news_title)).setText(item.getTitle());
            ((TextView) v.findViewById(R.id.tv_news_info)).setText(item.getAuthor() + "  " + item.getUpdateTime());
            // Reports an impression on every bind, so a row scrolled back into view reports again.
            item.onImpression(v);
            // The listener is replaced on every bind so that a recycled row opens the item it now
            // shows.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openItem(view, item);
                }
            });
        }
    }
}
