/*
 * Binds a PlayDetailFragment to its inflated layout with ButterKnife's helpers. The constructor
 * finds each view by id and stores the typed ones in the fragment's fields. It routes every
 * clickable view to the fragment's single onClick, which must tell the views apart by id. The
 * binding keeps its own reference to each clickable view so unbind can detach the listeners, even
 * for views the fragment holds no field for. The constructor needs the layout already inflated in
 * source, and unbind must run once when those views go away, because a second call throws.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.components.LoadingLayout;

/**
 * Looks up the views of PlayDetailFragment, wires their clicks to onClick, and releases both in
 * unbind.
 */
public class PlayDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null value to detect a repeated
     * call.
     */
    public PlayDetailFragment target;
    /**
     * Each of these view fields holds a clickable view only so unbind can remove its listener. For
     * cl_play, iv_previous, iv_next, iv_ring_green, iv_ring_red and iv_share this is the only
     * reference, since the fragment gets no field for them.
     */
    public View iv_back;
    public View iv_play;
    public View cl_voice;
    public View cl_play;
    public View iv_previous;
    public View iv_next;
    public View iv_like;
    public View iv_ring_green;
    public View iv_ring_red;
    public View iv_share;
    public View iv_ring;
    public View iv_mode;
    public View iv_cover;

    @UiThread
    public PlayDetailFragment_ViewBinding(final PlayDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted description when the id is missing from
        // source or the view has another type. A layout change that drops or retypes one of these
        // ids therefore fails at binding time instead of leaving a null field.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_load_ad, "field 'mAdContainer'", FrameLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
        target.clWeather = Utils.findRequiredViewAsType(source, R.id.cl_weather, "field 'clWeather'", ConstraintLayout.class);
        target.clMenu = Utils.findRequiredViewAsType(source, R.id.cl_menu, "field 'clMenu'", ConstraintLayout.class);
        // Both weather views are bound as plain View, so the layout may use any view type for
        // these ids.
        target.mWeatherView2 = Utils.findRequiredViewAsType(source, R.id.mWeatherView2, "field 'mWeatherView2'", View.class);
        target.mWeatherView1 = Utils.findRequiredViewAsType(source, R.id.mWeatherView1, "field 'mWeatherView1'", View.class);
        // One lookup serves both the field and the click binding; castView then checks the type of
        // the view already found.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.iv_back = view;
        // ButterKnife's debouncing listener drops any click on any debounced view that arrives
        // before the re-enable posted by the previous click has run. Rapid double taps on play,
        // next or previous therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        this.iv_play = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_voice, "field 'clVoice' and method 'onClick'");
        target.clVoice = Utils.castView(view, R.id.cl_voice, "field 'clVoice'", ConstraintLayout.class);
        this.cl_voice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views bound only for their click get no fragment field; onClick receives them as p0 and
        // must compare the id.
        view = Utils.findRequiredView(source, R.id.cl_play, "method 'onClick'");
        this.cl_play = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_previous, "method 'onClick'");
        this.iv_previous = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_next, "method 'onClick'");
        this.iv_next = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onClick'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        this.iv_like = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ring_green, "method 'onClick'");
        this.iv_ring_green = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ring_red, "method 'onClick'");
        this.iv_ring_red = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        this.iv_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ring, "field 'ivRing' and method 'onClick'");
        target.ivRing = Utils.castView(view, R.id.iv_ring, "field 'ivRing'", ImageView.class);
        this.iv_ring = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mode, "field 'ivMode' and method 'onClick'");
        target.ivMode = Utils.castView(view, R.id.iv_mode, "field 'ivMode'", ImageView.class);
        this.iv_mode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
        target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        this.iv_cover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * CallSuper asks subclasses that override unbind to call this version, so the fields and
     * listeners below are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else. A second
        // call then hits the check and throws instead of touching released views.
        PlayDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment instance lives on. Fragment code running after unbind must expect these fields
        // to be null.
        target.ivBack = null;
        target.seekBar = null;
        target.ivPlay = null;
        target.ivRing = null;
        target.tvTitle = null;
        target.ivLike = null;
        target.clVoice = null;
        target.mAdContainer = null;
        target.ivCover = null;
        target.mLoadingLayout = null;
        target.tvCurrentTime = null;
        target.tvTotalTime = null;
        target.ivMode = null;
        target.clWeather = null;
        target.clMenu = null;
        target.mWeatherView2 = null;
        target.mWeatherView1 = null;

        // Removing each listener drops that anonymous listener's hold on the fragment, and then
        // the binding's own reference is cleared. These fields are never null here, because the
        // constructor either sets all of them or throws.
        iv_back.setOnClickListener(null);
        iv_back = null;
        iv_play.setOnClickListener(null);
        iv_play = null;
        cl_voice.setOnClickListener(null);
        cl_voice = null;
        cl_play.setOnClickListener(null);
        cl_play = null;
        iv_previous.setOnClickListener(null);
        iv_previous = null;
        iv_next.setOnClickListener(null);
        iv_next = null;
        iv_like.setOnClickListener(null);
        iv_like = null;
        iv_ring_green.setOnClickListener(null);
        iv_ring_green = null;
        iv_ring_red.setOnClickListener(null);
        iv_ring_red = null;
        iv_share.setOnClickListener(null);
        iv_share = null;
        iv_ring.setOnClickListener(null);
        iv_ring = null;
        iv_mode.setOnClickListener(null);
        iv_mode = null;
        iv_cover.setOnClickListener(null);
        iv_cover = null;
    }
}
