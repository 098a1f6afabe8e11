/*
 * Exercises the magnifier screen under Robolectric: its launcher entry, the camera permission
 * page, the live preview with zoom, brightness, flashlight and camera switch, and the still page
 * reached by capture or gallery pick. Before each test, setUp registers a back camera as id 0 and
 * a front camera as id 1 with ShadowCamera, and resets the shared zoom index. openCamera grants
 * the permissions before setup so the preview page comes up directly, then calls the view's
 * surface listener by hand. page idles the main looper before reading the fragment in the
 * magnifier container.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.components.MagnifierActivity;
import com.normelor.loveprint.mvp.view.fragment.CameraFragment;
import com.normelor.loveprint.mvp.view.fragment.CameraPermissionReqFragment;
import com.normelor.loveprint.mvp.view.fragment.MagnifyFragment;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.CameraWrapperImpl;
import com.velvolor.common.tools.SharedIndexHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class MagnifierTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        com.velvolor.common.tools.PermissionHelper.getInstance().setup(app);
        // The zoom index is shared state. Setting it to -1 keeps a value left by an earlier test,
        // such as the 60 from the zoom test, from carrying over.
        SharedIndexHolder.getInstance().setIndex(-1);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The tests expect the preview to open id 0, the back camera, first, and the switch to
        // open id 1.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    private static Fragment page(MagnifierActivity activity) {
        // Idles first so pending fragment transactions are committed before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.magnifier_container);
    }

    /** Opens the magnifier with the camera granted and hands the preview its display surface. */
    private CameraFragment openCamera(ActivityController<MagnifierActivity> controller) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraFragment f = (CameraFragment) page(controller.setup().get());
        f.mCameraView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 640);
        return f;
    }

    private static Camera camera(CameraFragment f) {
        // Reaches the android Camera inside the controller's wrapper so ShadowCamera can inspect
        // it. The cast fails for any other wrapper type.
        return ((CameraWrapperImpl) f.cameraController.camera).camera;
    }

    @Test
    public void theLauncherListsTheMagnifierBesideTheHomeScreen() {
        // Collects every launcher activity of this package as class name plus label. Exactly the
        // home screen and the magnifier must appear.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        java.util.Set<String> entries = new java.util.HashSet<>();
        for (android.content.pm.ResolveInfo r : app.getPackageManager().queryIntentActivities(main, 0)) {
            entries.add(r.activityInfo.name + " " + r.loadLabel(app.getPackageManager()));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("com.components.MainActivity LovePrint",
                "com.components.MagnifierActivity 放大镜")), entries);
    }

    @Test
    public void previewRunsWithZoomBrightnessFlashlightAndSwitch() throws Exception {
        CameraFragment f = openCamera(Robolectric.buildActivity(MagnifierActivity.class));
        Camera cam = camera(f);
        assertTrue(shadowOf(cam).isPreviewing());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        Camera.Parameters p = cam.getParameters();
        // Zoom and torch support are written into the parameters, and the test relies on later
        // getParameters calls seeing them.
        p.set("zoom-supported", "true");
        p.set("max-zoom", "50");
        p.set("flash-mode-values", "off,torch");
        // Progress 60 with max-zoom 50 gives zoom 30, and the raw progress 60 is kept in the
        // shared index.
        f.mBarZoom.setProgress(60);
        assertEquals(30, cam.getParameters().getZoom());
        assertEquals(60, SharedIndexHolder.getInstance().getIndex());

        // Progress 70 sets the window brightness to 0.7, one hundredth of the progress.
        f.mBarLight.setProgress(70);
        assertEquals(0.7f, f.getActivity().getWindow().getAttributes().screenBrightness, 0.001f);

        PhotoTest.click(f.mIvFlashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
        assertTrue(f.mIvFlashlight.isSelected());
        // Idles between the two clicks so work posted by the first click runs before the second.
        shadowOf(Looper.getMainLooper()).idle();
        PhotoTest.click(f.mIvFlashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cam.getParameters().getFlashMode());

        shadowOf(Looper.getMainLooper()).idle();
        // Switching releases the old camera, opens id 1, and previews on the new camera, which is
        // read again through the controller.
        PhotoTest.click(f.getView().findViewById(R.id.iv_reverse));
        assertTrue(shadowOf(cam).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera(f)).isPreviewing());
    }

    @Test
    public void captureOpensTheStillWithZoomAndConfirmReturns() throws Exception {
        ActivityController<MagnifierActivity> controller = Robolectric.buildActivity(MagnifierActivity.class);
        CameraFragment f = openCamera(controller);
        Camera cam = camera(f);
        // A 640×480 frame at 12 bits per pixel: 307200 luma bytes plus 153600 chroma bytes, 460800
        // in all. It is filled with one value and fed as the latest preview frame before the
        // shutter is pressed.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        shadowOf(cam).invokePreviewCallback(frame);
        PhotoTest.click(f.getView().findViewById(R.id.iv_camera));

        MagnifyFragment still = (MagnifyFragment) page(controller.get());
        // The capture writes a non-empty file whose path becomes the still page's argument. The
        // camera is released once the still page shows.
        assertTrue(new File(still.getArguments().getString("argument_key")).length() > 0);
        assertTrue(shadowOf(cam).isReleased());
        // Zoom progress 15 gives scale 1.5, and light progress 40 gives brightness 0.4.
        still.mBarZoom.setProgress(15);
        assertEquals(1.5f, still.mAdjustView.getScale(), 0.001f);
        still.mBarLight.setProgress(40);
        assertEquals(0.4f, controller.get().getWindow().getAttributes().screenBrightness, 0.001f);

        // Confirm returns the container to the preview page.
        PhotoTest.click(still.getView().findViewById(R.id.tv_confirm_use));
        assertTrue(page(controller.get()) instanceof CameraFragment);
    }

    @Test
    public void galleryPickOpensTheStill() throws Exception {
        ActivityController<MagnifierActivity> controller = Robolectric.buildActivity(MagnifierActivity.class);
        CameraFragment f = openCamera(controller);
        PhotoTest.click(f.getView().findViewById(R.id.iv_album));
        // The album button starts a pick for result. The pending request is taken from the shadow
        // so that the same intent can answer it below.
        Intent pick = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(app.getCacheDir(), "picked.jpg");
        new FileOutputStream(picture).close();
        // Pausing before the result and resuming after it follows the lifecycle of a real return,
        // before the page is read.
        controller.pause();
        shadowOf(controller.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        controller.resume();
        MagnifyFragment still = (MagnifyFragment) page(controller.get());
        // Unlike capture, which passes a file path, the pick passes the uri string.
        assertEquals(Uri.fromFile(picture).toString(), still.getArguments().getString("argument_key"));
    }

    @Test
    public void cameraPermissionPageComesFirstAndLeadsToThePreview() {
        // No permission is granted, so the permission page is found by its tag and asks for the
        // camera first.
        ActivityController<MagnifierActivity> controller = Robolectric.buildActivity(MagnifierActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        CameraPermissionReqFragment ask = (CameraPermissionReqFragment) controller.get()
                .getSupportFragmentManager().findFragmentByTag("camera_permission");
        assertNotNull(ask);
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is made before the result is delivered straight to the page, after which the
        // container holds the preview page.
        ask.onRequestPermissionsResult(4008, new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(page(controller.get()) instanceof CameraFragment);
    }
}
