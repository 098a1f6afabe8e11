/*
 * Runs a camera preview on a TextureView, with vertical bars for brightness and zoom, a flashlight
 * toggle, a camera switch, and ways into the gallery and the preview screen. initViews builds a
 * CameraConfig and the CameraPreviewPresenter held in cameraController, and hands the texture's
 * surface to that controller. Each onResume then either goes to the preview screen for a
 * PictureEvent that arrived earlier, or resets zoom and brightness and reopens the camera through
 * hideCamera and showCamera. Storage-gated actions that wait on a permission request are kept in
 * pendingAction and run in onRequestPermissionsResult. Brightness values go to cameraPresenter;
 * zoom, torch and camera switching go to cameraController.
 */
package com.normelor.loveprint.mvp.view.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.normelor.base.framework.BaseMvpFragment;
import com.normelor.loveprint.R;
import com.normelor.loveprint.widget.VerticalSeekBar;
import com.cgfay.camera.model.AspectRatio;
import com.velvolor.common.tools.BasePresenter;
import com.velvolor.common.tools.CameraConfig;
import com.normelor.loveprint.mvp.view.fragment.CameraPresenter;
import com.velvolor.common.tools.CameraPreviewPresenter;
import com.velvolor.common.tools.CameraView;
import com.velvolor.common.tools.EventTracker;
import com.velvolor.common.tools.FocusArea;
import com.velvolor.common.tools.Navigation;
import com.velvolor.common.tools.PermissionHelper;
import com.velvolor.common.tools.PictureCallback;
import com.normelor.loveprint.mvp.view.fragment.PictureEvent;
import com.velvolor.common.tools.SharedIndexHolder;
import com.velvolor.common.tools.StorageHelper;
import com.velvolor.common.tools.ToastHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a CameraView it answers onPreviewRequested at once, while PictureEvent results wait for
 * onResume.
 */
public class CameraFragment extends BaseMvpFragment implements CameraView {

    // TextureView 展示相机
    @BindView(R.id.camera_preview)
    public TextureView mCameraView;
    // 滑动调节亮度
    @BindView(R.id.seekbar_light)
    public VerticalSeekBar mBarLight;
    // 滑动调节缩放
    @BindView(R.id.seekbar_zoom)
    public VerticalSeekBar mBarZoom;
    // 手电筒
    @BindView(R.id.iv_flashlight)
    public ImageView mIvFlashlight;

    public CameraPresenter cameraPresenter;

    /**
     * Both are requested together, but checkStoragePermission only tests the write permission
     * before asking.
     */
    public String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Filled by onMagnifyPictureEvent and used, then cleared, by the next onResume.
     */
    public PictureEvent pendingEvent = null;
    /**
     * Cleared back to -1 only when the permission is granted; on denial it stays set.
     */
    public int pendingAction = -1; //-1: 无，0: 选取相册，1: releaseCamera
    /**
     * UI-side torch state; set to false whenever the camera is opened or switched, since the
     * controller is never queried for it.
     */
    public boolean flashOn = false;
    public int defaultZoom = 40;

    /**
     * Null until initCameraView runs, hence the null checks before most uses.
     */
    public CameraPreviewPresenter cameraController;
    public CameraConfig cameraConfig;


    /**
     * Delivered on the main thread. A failed event becomes null, so it also discards any event
     * already held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMagnifyPictureEvent(PictureEvent event) {
        if (!event.success) {
            ToastHelper.show("请选择一张图片");
            event = null;
        }
        pendingEvent = event;
    }


    /**
     * The path travels under "argument_key"; getView() must be non-null, so this only works while
     * the view exists.
     */
    public void navigateToPreview(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("argument_key", imagePath);
        Navigation.findNavController(getView()).navigate(R.id.action_camera_preview, bundle);
    }

    /**
     * The brightness reset uses bar progress 20 and presenter value 0.2f, which match the
     * listener's progress / 100.0 mapping.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clearing after navigating stops a later resume from navigating again.
        if (pendingEvent != null) {
            navigateToPreview(pendingEvent.path);
            pendingEvent = null;

        } else {
            // Uses the last zoom the bar stored in SharedIndexHolder, or 40 when none is stored.
            int zoom = SharedIndexHolder.getInstance().hasIndex()?SharedIndexHolder.getInstance().getIndex():40;
            hideCamera(zoom);
            if (mBarLight != null)
                mBarLight.setProgress(20);
            // cameraPresenter has no null check, so initPresenters must have run before the first
            // resume.
            cameraPresenter.setBrightness(0.2f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraController != null)
            cameraController.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns true when write storage permission is held; otherwise starts a request under code
     * 0x0fa8 and returns false, leaving the caller to set pendingAction.
     */
    public final boolean checkStoragePermission() {
        if (PermissionHelper.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionHelper.requestPermissions(this, 0x0fa8, storagePermissions);
            return false;
        }
        return true;
    }

    public final void releaseCamera() {
        if (cameraController != null)
            cameraController.closeCamera();

    }

    /**
     * Sets the zoom bar, hides the preview, then calls showCamera if camera permission is held, so
     * the preview fades back in. The parameter shadows the defaultZoom field.
     */
    public final void hideCamera(int defaultZoom) {
        if (mBarZoom != null)
            mBarZoom.setProgress(defaultZoom);

        if (mCameraView != null) {
            mCameraView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mCameraView, View.GONE);
        }
        if (!PermissionHelper.isPermissionDenied(Manifest.permission.CAMERA)) {
            showCamera(defaultZoom);
        }
    }


    /**
     * Does nothing without a controller. It opens the camera, applies the zoom and shows the
     * flashlight as off; if the preview is hidden, it shows it and fades alpha from 0 to 1 over
     * 1000 ms.
     */
    public final void showCamera(int zoom) {
        if (cameraController != null) {
            cameraController.openCamera();
            cameraController.setZoom(zoom);
            flashOn = false;
            mIvFlashlight.setSelected(false);
        }

        if (cameraController != null && mCameraView.getVisibility() != View.VISIBLE) {
            mCameraView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mCameraView, View.VISIBLE);

            // Alpha is set to 0 first so the view is not drawn opaque before the animation starts.
            mCameraView.setAlpha(0);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mCameraView, "alpha", 0f, 1f);
            animator.setDuration(1000);
            animator.start();
        }
    }

    /**
     * Builds the config before the controller is created from it. It uses a 4:3 aspect ratio and
     * fractional preview-area values, and taken pictures go to cameraPresenter.
     */
    public final void initCameraView() {
        cameraConfig = new CameraConfig();
        cameraConfig.setAspectRatio(AspectRatio.RATIO_4_3);
        // The values are written into the config's own FocusArea object, which this local refers
        // to.
        FocusArea previewArea = cameraConfig.previewArea;
        previewArea.startX = 0.5f;
        previewArea.startY = 0.5f;
        previewArea.endX = 1.0f;
        previewArea.endY = 1.0f;
        previewArea.offsetX = 0.5f;
        previewArea.offsetY = 0.5f;
        previewArea.scale = 1.0f;
        cameraConfig.pictureCallback = new PictureCallback() {
            @Override
            public void onPictureTaken(Bitmap bitmap) {
                cameraPresenter.setPreviewBitmap(bitmap);
            }
        };

        cameraController = new CameraPreviewPresenter(cameraConfig);
        // The controller gets the activity and flash before any surface exists; the texture and
        // its size arrive only when the TextureView reports the surface available.
        cameraController.attachActivity(getActivity());
        cameraController.setFlashEnabled(true);
        mCameraView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                cameraController.setPreviewTexture(surface);
                cameraController.setPreviewSize(width, height);

            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                cameraController.setPreviewSize(width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                if (cameraController != null)
                    cameraController.resetFocus();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * mCameraView is used here without a null check, so views must already be bound.
     */
    @Override
    public void initViews(View rootView) {
        EventTracker.trackEvent("AmplifierUseShow");
        initCameraView();

    }

    @Override
    public void initData() {
    }

    /**
     * Brightness is sent as progress / 100.0, so 35 becomes 0.35f. Zoom progress goes to the
     * controller unchanged and is stored for the next resume.
     */
    @Override
    public void initListeners(View rootView) {
        //亮度调节
        mBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("TAGS", "progress:" + progress);
                cameraPresenter.setBrightness((float) (progress / 100.0));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
        //焦距调节
        mBarZoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A progress equal to the defaultZoom field (40) is neither applied nor stored; 41
                // would be. cameraController is used without a null check.
                if (defaultZoom != progress) {
                    cameraController.setZoom(progress);
                    SharedIndexHolder.getInstance().setIndex(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
    }

    /**
     * Cancel finishes the activity. Reverse switches camera and reapplies the bar's zoom. Camera
     * and album run releaseCamera or the gallery picker once storage permission is held, otherwise
     * they record pendingAction. Flashlight flips flashOn and the torch.
     */
    @OnClick({R.id.iv_cancel, R.id.iv_reverse, R.id.iv_album, R.id.iv_camera, R.id.iv_flashlight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                getActivity().finish();
                break;
            case R.id.iv_reverse:
                if (cameraController != null) {
                    cameraController.switchCameraAction();
                    cameraController.setZoom(mBarZoom.getProgress());
                }
                flashOn = false;
                mIvFlashlight.setSelected(false);
                break;
            case R.id.iv_camera:
                if (checkStoragePermission()) {
                    releaseCamera();
                } else {
                    pendingAction = 1;
                }
                break;
            case R.id.iv_album:
                if (checkStoragePermission()) {
                    pickImageFromGallery();
                } else {
                    pendingAction = 0;
                }
                break;
            case R.id.iv_flashlight:
                flashOn = !flashOn;
                mIvFlashlight.setSelected(flashOn);
                if (cameraController != null) {
                    cameraController.toggleTorch();
                }

                break;
            default:
                break;
        }
    }

    /**
     * The pick intent is started from the activity with code 4099, so its result goes to the
     * activity's onActivityResult, not this fragment's.
     */
    public final void pickImageFromGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,null);
        // 设置数据类型
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        getActivity().startActivityForResult(photoPickerIntent, 4099);
    }

    /**
     * Reads the current permission state through PermissionHelper rather than grantResults. If
     * still denied and an action was waiting, StorageHelper.resume runs and pendingAction stays
     * set; if granted, the waiting action runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //储存权限
        if (0x0fa8 == requestCode) {
            if (PermissionHelper.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (pendingAction != -1) {
                    StorageHelper.resume(getContext());
                }
            } else {
                if (pendingAction == 0) {
                    pickImageFromGallery();
                } else if (1 == pendingAction) {
                    releaseCamera();
                }
                pendingAction = -1;
            }
        }
    }

    /**
     * The presenter goes into the caller's list and must exist before the first onResume.
     */
    @Override
    public void initPresenters(List<BasePresenter> presenters) {
        cameraPresenter = new CameraPresenter(getActivity());
        presenters.add(cameraPresenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    public void onPreviewRequested(String previewPath) {
        navigateToPreview(previewPath);
    }
}
