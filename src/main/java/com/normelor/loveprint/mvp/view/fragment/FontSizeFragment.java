/*
 * Shows three options and marks the stored font level as selected. Each option's index in
 * LEVEL_VIEWS is its level. A tap saves the new level, posts it as an IntHolder on the default
 * EventBus, and closes the picker. The level is saved before it is posted, so a subscriber that
 * reads AppPrefs when the event arrives already sees the new value.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normelor.loveprint.R;
import com.velvolor.common.tools.AppPrefs;
import com.velvolor.common.tools.IntHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Font size picker: small, standard or large (levels 0, 1, 2). The level picked is stored and
 * posted, and every page applies it in onFontSizeChange.
 */
public class FontSizeFragment extends DialogFragment {
    /**
     * The order is the meaning. Index 0, 1 and 2 is the level saved and posted, so reordering
     * these ids changes which size each option stands for.
     */
    private static final int[] LEVEL_VIEWS = {R.id.tv_font_small, R.id.tv_font_standard, R.id.tv_font_large};

    public static void show(FragmentManager fm) {
        new FontSizeFragment().show(fm, "FontSizeFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's transparent dialog style. It is set in onCreate because a
        // DialogFragment's style must be set before its dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyTransparentDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_size, container, false);
        int current = AppPrefs.getFontSize();
        for (int i = 0; i < LEVEL_VIEWS.length; i++) {
            // Copied into a final local so that each listener keeps its own level rather than the
            // loop counter.
            final int level = i;
            View option = view.findViewById(LEVEL_VIEWS[i]);
            option.setSelected(level == current);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPrefs.setFontSize(level);
                    EventBus.getDefault().post(new IntHolder(level));
                    dismissAllowingStateLoss();
                }
            });
        }
        return view;
    }
}
