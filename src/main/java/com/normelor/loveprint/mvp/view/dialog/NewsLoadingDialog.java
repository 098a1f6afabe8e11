/*
 * A non-cancellable DialogFragment whose message depends on an action code passed in its
 * arguments: code 4 selects the hot-list message and any other code the general one.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.loveprint.R;

/**
 * The waiting dialog of the news page while its ads run before an action (4 hot list, 5 menu).
 */
public class NewsLoadingDialog extends DialogFragment {

    public static NewsLoadingDialog show(FragmentActivity activity, int action) {
        NewsLoadingDialog dialog = new NewsLoadingDialog();
        Bundle args = new Bundle();
        args.putInt("action", action);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        // Added without a container, so it shows as a dialog. commitAllowingStateLoss lets the add
        // go through even after the activity has saved its state, though the add may then be lost
        // on restore.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "NewsLoadingDialog").commitAllowingStateLoss();
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_news_loading, container, false);
        // Missing arguments read as 0, which shows the general message.
        int action = getArguments() != null ? getArguments().getInt("action") : 0;
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(action == 4 ? R.string.news_loading_hot_list : R.string.news_loading);
        return view;
    }
}
