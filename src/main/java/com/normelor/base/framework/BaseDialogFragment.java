/*
 * Builds a dialog fragment from a subclass layout, which is bound with ButterKnife and then set up
 * by initViews, initListeners and initData in that order, and releases the binding in
 * onDestroyView. It also keeps one-shot flags in KvStore, keyed by the simple class name alone or
 * by that name joined to a view's resource entry name.
 */
package com.normelor.base.framework;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velvolor.common.tools.KvStore;

public abstract class BaseDialogFragment extends DialogFragment {
    public Unbinder unbinder;

    public abstract void initViews(View view);

    public abstract void initListeners(View view);

    public abstract void initData();

    public abstract int getLayoutId();

    /**
     * The two parts are joined with no separator, so a subclass TipDialog and a view named btn_ok
     * give the key TipDialogbtn_ok.
     */
    public String flagKey(int viewId) {
        return simpleClassName() + getResources().getResourceEntryName(viewId);
    }

    public final void clearFlag(int viewId) {
        KvStore.getInstance().putBoolean(flagKey(viewId), false);
    }

    public final void clearFlag() {
        KvStore.getInstance().putBoolean(simpleClassName(), false);
    }

    public String simpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * A missing key reads as true, so the first call returns true and stores false; later calls
     * return false until true is stored again.
     */
    public boolean consumeFlag(int viewId) {
        boolean flag = KvStore.getInstance().getBoolean(flagKey(viewId), true);
        if (flag) {
            clearFlag(viewId);//只生效一次
        }
        return flag;
    }

    public boolean consumeFlag() {
        boolean flag = KvStore.getInstance().getBoolean(simpleClassName(), true);
        if (flag) {
            clearFlag();//只生效一次
        }
        return flag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // bind runs before the init hooks so that bound fields are already set when those hooks
        // use them.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews(view);
        initListeners(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clears the window's default background so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);
        super.onViewCreated(view, savedInstanceState);
    }
}
