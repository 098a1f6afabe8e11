/*
 * Shows a dialog whose text comes from the "desc" argument and reports which of its two buttons
 * was tapped. show builds the fragment, puts the text into its arguments and adds it with no
 * container, so it shows as its own window. The caller then sets the listener on the returned
 * instance. Each button dismisses the dialog first and then calls the listener, so the dialog is
 * already closing when onConfirm or onCancel runs.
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
 * Explains what a permission is for before it is asked: confirm goes on to the request, cancel
 * drops it.
 */
public class PermissionDescFragment extends DialogFragment {

    public interface OnActionListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * This field is not kept in the arguments or in saved state. A fragment that the system
     * recreates starts with it null, and its buttons then only dismiss.
     */
    public OnActionListener onActionListener;

    public static PermissionDescFragment show(FragmentActivity activity, String desc) {
        PermissionDescFragment dialog = new PermissionDescFragment();
        Bundle args = new Bundle();
        args.putString("desc", desc);
        dialog.setArguments(args);
        // commitAllowingStateLoss does not throw when the activity has already saved its state, so
        // show can be called at any point in the activity's life.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, "PermissionDescFragment").commitAllowingStateLoss();
        return dialog;
    }

    public void setOnActionListener(OnActionListener listener) {
        onActionListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_desc, container, false);
        ((TextView) view.findViewById(R.id.tv_permission_desc)).setText(getArguments().getString("desc"));
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback and whether or not a listener is
                // set, so a tap always closes it.
                dismissAllowingStateLoss();
                if (onActionListener != null) onActionListener.onConfirm();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onActionListener != null) onActionListener.onCancel();
            }
        });
        return view;
    }
}
