/*
 * Shows a dialog that asks for camera permission and closes itself once the permission is granted.
 * onCreateView styles the dialog, builds the rows through initViews and requests the camera
 * permission at once under code 4008; tapping a row asks again. onResume and
 * onRequestPermissionsResult both call updateView, which dismisses the dialog and reports true to
 * callback once the camera is allowed. The back key is consumed and reports false. waitingResult
 * and pendingPermissions record a started request until onActivityResult sees code 4008.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.normelor.loveprint.R;
import com.velvolor.common.tools.PermissionHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

public class CameraPermissionReqFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Lets updateView skip making the root visible on its first call while the camera is still
     * denied.
     */
    public boolean firstShow = true;
    /**
     * Set when a request was started, that is when the helper returned false, and cleared with
     * pendingPermissions in onActivityResult.
     */
    public boolean waitingResult = false;
    public ViewGroup storageGroup;
    public ViewGroup settingsGroup;
    public ViewGroup cameraGroup;

    public View rootView;
    public View storageCheck;
    public View cameraCheck;
    public String[] pendingPermissions;
    /**
     * Receives true from updateView when the camera is granted and false on the back key; it may
     * be null.
     */
    public PermissionCallback callback;

    /**
     * The request array holds at most CAMERA and is empty when the camera is already granted. A
     * false result from requestPermissionsIfNeeded counts as a started request.
     */
    public final void requestCameraPermission() {
        boolean cameraMissing = PermissionHelper.isPermissionDenied(Manifest.permission.CAMERA);
        ArrayList<String> requiredGroupsList = new ArrayList<>();
        if (cameraMissing) {
            requiredGroupsList.add(Manifest.permission.CAMERA);
        }
        String[] requestGroups = requiredGroupsList.toArray(new String[0]);
        if (!PermissionHelper.requestPermissionsIfNeeded(this, 4008, requestGroups)) {
            waitingResult = true;
            pendingPermissions = requestGroups;
        }
    }

    public final void initViews(View rootView) {
        cameraGroup = rootView.findViewById(R.id.permission_camera_group);
        storageGroup = rootView.findViewById(R.id.permission_storage_group);
        settingsGroup = rootView.findViewById(R.id.permission_settings_group);
        storageCheck = cameraGroup.findViewById(R.id.permission_storage_check);
        cameraCheck = storageGroup.findViewById(R.id.permission_camera_check);
        rootView.findViewById(R.id.permission_android_arrow);
        TextView description = rootView.findViewById(R.id.permission_request_description);
        boolean cameraMissing = PermissionHelper.isPermissionDenied(Manifest.permission.CAMERA);
        // The chosen string depends on whether the camera is denied, and the app name is its
        // format argument.
        description.setText(String.format(getString(cameraMissing ? R.string.camera_warning_need_permission : R.string.camera_warning_need_unauthorized),
                getString(R.string.app_name)));
        int cameraVisibility = cameraMissing ? View.VISIBLE : View.GONE;
        cameraGroup.setVisibility(cameraVisibility);
        VdsAgent.onSetViewVisibility(cameraGroup, cameraVisibility);
        storageGroup.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(storageGroup, View.GONE);
        cameraGroup.setOnClickListener(this);
        storageGroup.setOnClickListener(this);
        settingsGroup.setOnClickListener(this);
        // groups counts the missing permission groups; only the camera is counted, so groups is at
        // most 1 and the settings row is always hidden here.
        int groups = 0;
        groups += (cameraMissing ? 1 : 0);
        groups += 0;
        groups += 0;
        if (groups <= 1) {
            settingsGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(settingsGroup, View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4008 && waitingResult) {
            for (int i = 0; i < pendingPermissions.length; i++) {
                String p = pendingPermissions[i];
                boolean denied = PermissionHelper.isPermissionDenied(p);
            }
            pendingPermissions = null;
            waitingResult = false;
        }
    }

    /**
     * The storage and camera rows request their single permission if it is still denied. The
     * settings row sets groups to 1, which runs requestCameraPermission again.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int groups = 0;
        String permission = null;
        switch (view.getId()) {
            case R.id.permission_storage_group: {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            }
            case R.id.permission_camera_group: {
                permission = Manifest.permission.CAMERA;
                break;
            }
            case R.id.permission_settings_group: {
                groups = 1;
                break;
            }
            default: {
                break;
            }
        }//end of switch

        if (groups != 0) {
            requestCameraPermission();
        }

        if (!TextUtils.isEmpty(permission) && PermissionHelper.isPermissionDenied(permission)) {
            // waitingResult is the negation of the helper's result, so it is true when a request
            // was started.
            waitingResult = !PermissionHelper.requestPermissions(this, 4008, permission);
            pendingPermissions = new String[]{permission};
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must come before the dialog's content is set, which is why this
        // setup runs before the view is inflated.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is handled and it is consumed, so back does not close the
                // dialog here.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (callback != null)
                        callback.onResult(false);
                    return true;
                }
                return false;
            }
        });
        rootView = inflater.inflate(R.layout.fragment_permission_req, container);
        initViews(rootView);
        // Asking right after building the view lets the system prompt appear on first show.
        requestCameraPermission();
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // updateView decides from the current permission state, not from grantResults.
        if (requestCode == 4008) {
            updateView();
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume, so a permission granted while the dialog was paused is seen.
        updateView();
    }

    /**
     * When the camera is granted, it dismisses the dialog unless state is already saved, then
     * reports true. This happens each time it runs, so callback can receive true more than once.
     * Otherwise it makes the root visible again on every call after the first and marks the check
     * views.
     */
    public final void updateView() {
        boolean cameraMissing = PermissionHelper.isPermissionDenied(Manifest.permission.CAMERA);
        if (!cameraMissing) {
            if (!isStateSaved()) {
                dismissAllowingStateLoss();
            }

            if (callback != null)
                callback.onResult(true);
            return;
        }

        if (firstShow) {
            firstShow = false;

        } else if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rootView, View.VISIBLE);

        }
        // cameraMissing is always true here, so storageCheck is always deselected.
        storageCheck.setSelected(!cameraMissing);
        cameraCheck.setSelected(true);

    }

    /**
     * true means camera permission is now granted; false means the back key was pressed.
     */
    public interface PermissionCallback {
        public void onResult(boolean required);
    }
}
