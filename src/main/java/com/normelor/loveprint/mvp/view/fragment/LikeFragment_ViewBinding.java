/*
 * Looks up the RecyclerView with id rc_like in the source view and assigns it to LikeFragment's
 * rcLike, and Utils fails if the view is missing or has another type; unbind() later clears that
 * field.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normelor.loveprint.R;

public class LikeFragment_ViewBinding implements Unbinder {
    public LikeFragment target;

    @UiThread
    public LikeFragment_ViewBinding(LikeFragment target, View source) {
        this.target = target;

        target.rcLike = Utils.findRequiredViewAsType(source, R.id.rc_like, "field 'rcLike'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeFragment target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcLike = null;
    }
}
