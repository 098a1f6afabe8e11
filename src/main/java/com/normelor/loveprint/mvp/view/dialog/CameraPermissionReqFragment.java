/*
 * Shows a dialog asking for the camera permission and reports through ResultCallback whether it
 * was obtained. onCreateView builds the dialog, which consumes the back key and ignores outside
 * taps. It keeps the view invisible, binds the rows and fires the camera request at once. onResume
 * and onRequestPermissionsResult then call updatePermissionState, which closes the dialog and
 * reports true once the camera is granted, or otherwise reveals the dialog from the second check
 * onward. Every request uses code 4008.
 */
package com.normelor.loveprint.mvp.view.dialog;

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

import com.velvolor.common.tools.PermissionUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.normelor.loveprint.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义权限申请dialog
 */
public class CameraPermissionReqFragment extends DialogFragment implements View.OnClickListener {

    public interface ResultCallback {
        void onResult(boolean hasPermission);
    }

    public ViewGroup dialogView;
    public ViewGroup cameraGroup;
    public ViewGroup storageGroup;
    public ViewGroup requestGroup;
    public View cameraCheck;
    public View storageCheck;

    public String[] pendingPermissions;
    public boolean firstShow = true;
    /**
     * True when the last request call returned false; it is cleared, together with
     * pendingPermissions, in onActivityResult.
     */
    public boolean requestPending = false;
    public ResultCallback callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for 4008, the code every request here uses, refresh the rows and may close
        // the dialog.
        if (requestCode == 4008) {
            updatePermissionState();
            for (int i = 0; i < permissions.length; i++) {
                int grantResult = grantResults[i];
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the pending record only when a 4008 request was left unstarted.
        if(requestCode == 4008 && requestPending){
            for (int i = 0; i < pendingPermissions.length; i++) {
                PermissionUtils.isPermissionDenied(pendingPermissions[i]);
            }
            pendingPermissions = null;
            requestPending = false;
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int id = view.getId();
        String permission = null;
        boolean isAllPermission= false;

        //所有权限
        if (id == R.id.g_request) {
            isAllPermission=true;
        } else if (id == R.id.g_camera) {
            permission = Manifest.permission.CAMERA;
        } else if (id == R.id.g_storage) {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        // The request row asks for every missing permission at once, which here means only the
        // camera.
        if(isAllPermission ){
            requestCameraPermission();
        }

        // A single-row click requests only if that permission is still denied. requestPending
        // becomes true when requestPermission returns false, and the permission is recorded either
        // way.
        if (!TextUtils.isEmpty(permission) && PermissionUtils.isPermissionDenied(permission)) {
            requestPending = !PermissionUtils.requestPermission(this, 4008, permission);
            pendingPermissions = new String[]{permission};
        }
    }

    public final void requestCameraPermission(){
        boolean requestCamera = PermissionUtils.isPermissionDenied(Manifest.permission.CAMERA);
        List<String> needRequestPermissionList = new ArrayList<>();
        // The camera is added only while it is denied, so the array passed on holds zero or one
        // entry.
        if (requestCamera) needRequestPermissionList.add(Manifest.permission.CAMERA);
        String[] permissions = needRequestPermissionList.toArray(new String[]{});
        boolean requestResult = PermissionUtils.requestPermissions(this, 4008, permissions);
        if (!requestResult) {
            requestPending = true;
            pendingPermissions = permissions;
        }
    }

    /**
     * The title feature is requested before the view is returned, because it has to be set before
     * any content.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back on key-up, so the dialog stays open and the callback hears false;
                // other keys fall through.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    if(callback != null){
                        callback.onResult(false);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        dialogView = (ViewGroup) inflater.inflate(R.layout.dialog_request_custom_permission, container);
        dialogView.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(dialogView, View.INVISIBLE);
        bindViews(dialogView);
        requestCameraPermission();
        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume, so a grant made outside the dialog also closes it.
        updatePermissionState();
    }

    public final void bindViews(ViewGroup rootView) {
        cameraGroup = rootView.findViewById(R.id.g_camera);
        storageGroup = rootView.findViewById(R.id.g_storage);
        requestGroup = rootView.findViewById(R.id.g_request);
        cameraCheck = cameraGroup.findViewById(R.id.iv_check);
        storageCheck = storageGroup.findViewById(R.id.iv_storage_check);
        rootView.findViewById(R.id.iv_title_check);
        TextView titleTextView = rootView.findViewById(R.id.tv_title);
        final boolean cameraMissing = PermissionUtils.isPermissionDenied(Manifest.permission.CAMERA);
        // The title text is picked by whether the camera is still denied, then filled with the app
        // name.
        int titleFormat = cameraMissing ? R.string.dialog_camera_request_title_granted : R.string.dialog_camera_request_title_denied;
        titleTextView.setText(String.format(getString(titleFormat), getString(R.string.app_name)));
        int cameraVisibility = cameraMissing ? View.VISIBLE : View.GONE;
        cameraGroup.setVisibility(cameraVisibility);
        VdsAgent.onSetViewVisibility(cameraGroup, cameraVisibility);
        storageGroup.setVisibility(View.GONE);//隐藏了存储权限的授权管理
        VdsAgent.onSetViewVisibility(storageGroup, View.GONE);
        cameraGroup.setOnClickListener(this);
        storageGroup.setOnClickListener(this);
        requestGroup.setOnClickListener(this);
        // Only the camera is counted, so the sum is 0 or 1 and the request-all row is hidden in
        // every case.
        int permissionCount = cameraMissing ? 1 : 0;
        if (permissionCount + 0 + 0 <= 1) {
            requestGroup.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(requestGroup, View.GONE);
        }
    }

    /**
     * The only place in this class that closes the dialog or reports true.
     */
    public final void updatePermissionState() {
        final boolean cameraMissing = PermissionUtils.isPermissionDenied(Manifest.permission.CAMERA);
        if(!cameraMissing){
            // dismiss after the state is saved throws IllegalStateException, so the dialog is left
            // up in that case, but the callback is still told true.
            if(!this.isStateSaved()){
                dismiss();
            }
            if(callback != null){
                callback.onResult(true);
            }
            return;
        }

        // The first pass with the camera missing only clears firstShow; later passes make the
        // hidden view visible.
        if(!firstShow && dialogView != null && dialogView.getVisibility() != View.VISIBLE){
            dialogView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(dialogView, View.VISIBLE);
        } else {
            firstShow = false;
        }
        // This is reached only while the camera is missing, so its check is cleared; the storage
        // check is always marked.
        cameraCheck.setSelected(!cameraMissing);
        storageCheck.setSelected(true);
    }
}
