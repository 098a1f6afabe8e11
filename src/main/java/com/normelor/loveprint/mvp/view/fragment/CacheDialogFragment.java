/*
 * Asks the user to confirm clearing the cache. Cancel only dismisses the dialog. Positive clears
 * the cache through CacheUtils, posts a ClearCacheEvent on the default EventBus so subscribers can
 * react, then dismisses. Views are bound in onCreateView with listeners attached right after, and
 * the binding is released in onDestroyView.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.normelor.loveprint.R;
import com.velvolor.common.tools.CacheUtils;
import com.velvolor.common.tools.ClearCacheEvent;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

/**
 * 清除缓存dialog
 */

public class CacheDialogFragment extends DialogFragment {

    /**
     * The bundle is empty, and the dialog reads no options from it.
     */
    public static CacheDialogFragment newInstance() {
        Bundle args = new Bundle();
        CacheDialogFragment fragment = new CacheDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_positive)
    public TextView tvPositive;
    @BindView(R.id.ll_tv)
    public LinearLayout llTv;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Returned by ButterKnife.bind and kept so that onDestroyView can release the bindings.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom style is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyTransparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_cache, container, false);
        // Binding must come before setupListeners, which uses tvCancel and tvPositive.
        unbinder = ButterKnife.bind(this, view);
        setupListeners();
        return view;
    }

    public final void setupListeners() {
        // Only outside taps are blocked; the back key can still cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismissing with state loss allowed avoids an exception if the state is already
                // saved.
                dismissAllowingStateLoss();
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // requireNonNull throws if the fragment is no longer attached. The event is posted
                // only after the cache has been cleared.
                CacheUtils.clearCache(Objects.requireNonNull(getContext()));
                EventBus.getDefault().post(new ClearCacheEvent());
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
