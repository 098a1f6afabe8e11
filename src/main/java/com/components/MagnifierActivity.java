/*
 * Hosts the magnifier pages in magnifier_container. On a first creation, when camera permission is
 * denied, it asks through a CameraPermissionReqFragment dialog and then either shows
 * CameraFragment or closes; a recreated activity skips this step. As a PageNavigator.Host it names
 * the container and builds a MagnifyFragment for any action id. Gallery results for request 4099
 * are sent out again on EventBus as a PictureEvent.
 */
package com.components;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.normelor.loveprint.R;
import com.normelor.loveprint.mvp.view.fragment.CameraFragment;
import com.normelor.loveprint.mvp.view.fragment.CameraPermissionReqFragment;
import com.normelor.loveprint.mvp.view.fragment.MagnifyFragment;
import com.normelor.loveprint.mvp.view.fragment.PictureEvent;
import com.velvolor.common.tools.PageNavigator;
import com.velvolor.common.tools.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The magnifier: the live camera page (CameraFragment), whose capture or gallery pick opens the
 * still picture (MagnifyFragment). Asks for the camera first when it is still to be granted.
 */
public class MagnifierActivity extends FragmentActivity implements PageNavigator.Host {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnifier);
        // On recreation the fragment manager restores its own pages, so no page or permission
        // dialog is added twice.
        if (savedInstanceState != null) return;
        if (PermissionHelper.isPermissionDenied(Manifest.permission.CAMERA)) {
            CameraPermissionReqFragment permissionPage = new CameraPermissionReqFragment();
            // A refusal finishes the activity instead of showing the camera page.
            permissionPage.callback = granted -> {
                if (granted) showCameraPage();
                else finish();
            };
            permissionPage.show(getSupportFragmentManager(), "camera_permission");
        } else {
            showCameraPage();
        }
    }

    public void showCameraPage() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.magnifier_container, new CameraFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public int getPageContainerId() {
        return R.id.magnifier_container;
    }

    /**
     * actionId is ignored, so every action opens the still-picture page.
     */
    @Override
    public Fragment createPage(int actionId) {
        return new MagnifyFragment();
    }

    /**
     * The gallery pick CameraFragment started (4099) goes to the camera page as a PictureEvent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4099) {
            // A cancel, a null intent or an intent without data all count as not picked, and the
            // event then carries a null address.
            boolean picked = resultCode == RESULT_OK && data != null && data.getData() != null;
            EventBus.getDefault().post(new PictureEvent(picked, picked ? data.getData().toString() : null));
        }
    }
}
