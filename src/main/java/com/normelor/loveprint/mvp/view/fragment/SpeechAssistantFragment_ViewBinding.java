/*
 * Connects SpeechAssistantFragment's bound view fields and its click handler to views in the
 * inflated layout, and disconnects them again. The constructor fills every field from source and
 * routes clicks on the back and OK buttons into target.onClick; unbind reverses all of this and
 * may run only once.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.normelor.loveprint.tts.VerticalSeekBar;

public class SpeechAssistantFragment_ViewBinding implements Unbinder {
    private SpeechAssistantFragment target;

    /**
     * Kept so unbind can detach the click listeners set on these views.
     */
    private View viewIvBack;
    private View viewBtnOk;

    @UiThread
    public SpeechAssistantFragment_ViewBinding(final SpeechAssistantFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, when the view is missing or of another type, so a
        // mismatched layout fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
        target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.volume_seekbar, "field 'volumeSeekBar'", VerticalSeekBar.class);
        target.volumeSeekTip = Utils.findRequiredViewAsType(source, R.id.volume_seek_tip, "field 'volumeSeekTip'", TextView.class);
        target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.speed_seekbar, "field 'speedSeekBar'", VerticalSeekBar.class);
        target.speedSeekTip = Utils.findRequiredViewAsType(source, R.id.speed_seek_tip, "field 'speedSeekTip'", TextView.class);
        target.pitchSeekBar = Utils.findRequiredViewAsType(source, R.id.pitch_seekbar, "field 'pitchSeekBar'", VerticalSeekBar.class);
        target.pitchSeekTip = Utils.findRequiredViewAsType(source, R.id.pitch_seek_tip, "field 'pitchSeekTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeechAssistantFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.volumeSeekBar = null;
        target.volumeSeekTip = null;
        target.speedSeekBar = null;
        target.speedSeekTip = null;
        target.pitchSeekBar = null;
        target.pitchSeekTip = null;

        // Listeners are removed so the views stop holding references to the fragment.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
    }
}
