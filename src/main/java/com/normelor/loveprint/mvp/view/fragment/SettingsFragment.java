/*
 * Shows the cache size in readable form and opens the cache and font-size dialogs from its rows.
 * Whenever a ClearCacheEvent is posted, the size is read again.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.normelor.base.framework.BaseFragment;
import com.normelor.loveprint.R;
import com.velvolor.common.tools.CacheUtils;
import com.velvolor.common.tools.ClearCacheEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The settings page the home page opens: clear the cache (showing its size) and the font size.
 */
public class SettingsFragment extends BaseFragment {
    public TextView tvCacheSize;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initViews(View view) {
        tvCacheSize = view.findViewById(R.id.tv_cache_size);
    }

    @Override
    public void initData() {
        // formatFileSize turns the byte count from CacheUtils into a short, localized size string
        // with a unit.
        tvCacheSize.setText(Formatter.formatFileSize(getContext(), CacheUtils.getCacheSize(getContext())));
    }

    @Override
    public void initListeners(View view) {
        view.findViewById(R.id.tv_settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        view.findViewById(R.id.ll_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs use the child fragment manager, so they belong to this page and go
                // away with it.
                CacheDialogFragment.newInstance().show(getChildFragmentManager(), "CacheDialogFragment");
            }
        });
        view.findViewById(R.id.tv_settings_font_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontSizeFragment.show(getChildFragmentManager());
            }
        });
    }

    /**
     * Delivered on the main thread, where the text view must be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheCleared(ClearCacheEvent event) {
        // Re-running initData reads the size again after the clear.
        initData();
    }
}
