/*
 * Binds MagnifyFragment's image view and its light and zoom bars from the source view, and sends
 * clicks on the confirm button to onViewClicked. unbind() clears those fields and the button's
 * listener, and throws if called a second time.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;
import com.normelor.loveprint.widget.VerticalSeekBar;
import com.components.TransformableImageView;

public class MagnifyFragment_ViewBinding implements Unbinder {
    public MagnifyFragment target;

    /**
     * The confirm button has no field in the fragment, so it is kept here for unbind() to detach
     * its listener.
     */
    public View clickableView;

    @UiThread
    public MagnifyFragment_ViewBinding(final MagnifyFragment target, View source) {
        this.target = target;

        target.mAdjustView = Utils.findRequiredViewAsType(source, R.id.mtiv_adjust_view, "field 'mAdjustView'", TransformableImageView.class);
        target.mBarLight = Utils.findRequiredViewAsType(source, R.id.bar_light, "field 'mBarLight'", VerticalSeekBar.class);
        target.mBarZoom = Utils.findRequiredViewAsType(source, R.id.bar_zoom, "field 'mBarZoom'", VerticalSeekBar.class);
        View view;
        // Throws if tv_confirm_use is absent; the message names the method the view is bound for.
        view = Utils.findRequiredView(source, R.id.tv_confirm_use, "method 'onViewClicked'");
        clickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MagnifyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used before the fields are nulled.
        this.target = null;

        target.mAdjustView = null;
        target.mBarLight = null;
        target.mBarZoom = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
