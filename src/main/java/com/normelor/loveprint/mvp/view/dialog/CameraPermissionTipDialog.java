/*
 * Shows a full-screen dialog that explains the camera permission and passes the user's choice to a
 * Listener. The allow and skip buttons call onAllow or onSkip, and the back key calls onDismiss.
 * Every path then closes the dialog with dismissAllowingStateLoss. showTipDialog reuses an
 * instance already registered under its tag, so repeated calls do not stack dialogs.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpDialogFragment;
import com.velvolor.common.tools.BasePresenter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.normelor.loveprint.R;

import java.util.List;

/**
 * 自定义权限申请弹窗，用户可以点击取消返回界面
 */
public class CameraPermissionTipDialog extends BaseMvpDialogFragment implements DialogInterface.OnKeyListener{

    public Listener listener;

    /**
     * Returns the dialog found under the tag, or shows a new one. Either way its listener stays
     * null until setListener is called.
     */
    public static CameraPermissionTipDialog showTipDialog(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment dialog = manager.findFragmentByTag("camera_permission_tip");
        if(dialog instanceof CameraPermissionTipDialog){
            return (CameraPermissionTipDialog) dialog;
        }
        CameraPermissionTipDialog tipDialog = new CameraPermissionTipDialog();
        tipDialog.show(manager, "camera_permission_tip");
        VdsAgent.showDialogFragment(tipDialog, manager, "camera_permission_tip");
        return tipDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_request_permission;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initPresenters(List<BasePresenter> mPresenters) {

    }

    @Override
    public void initViews(View rootView) {
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog, so these settings are
        // applied only when a dialog exists.
        if(dialog != null){
            dialog.setCanceledOnTouchOutside(false);
            // Routes key events to onKey so that back is handled here.
            dialog.setOnKeyListener(this);
        }
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Requested before delegating, because the title feature must be set before any content is
        // placed in the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts on key-down and consumes it, so a back press tells the listener onDismiss and
        // closes the dialog even after the state is saved.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            if(listener != null){
                listener.onDismiss();
            }
            dismissAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onStart() {
        // Applied after super.onStart shows the dialog: the window fills the screen, is
        // transparent and has no padding, so the layout draws any frame itself.
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            Window window = dialog.getWindow();
            if(window != null){
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = Gravity.CENTER;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void initListeners(View rootView) {

    }


    /**
     * Both buttons route here. The listener, if set, hears which one was pressed, and the dialog
     * closes in every case, including unknown ids.
     */
    @OnClick({R.id.tv_allow, R.id.tv_skip})public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_allow:
                if(listener != null){
                    listener.onAllow();
                }
                break;
            case R.id.tv_skip:
                if(listener != null){
                    listener.onSkip();
                }
                break;
        }
        dismissAllowingStateLoss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onAllow();
        void onSkip();
        void onDismiss();
    }
}
