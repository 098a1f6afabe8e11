/*
 * Robolectric tests for the face-photo flow: picking or taking a photo in TakePhotoActivity, the
 * younger-self report page that shows the effect result, saving and sharing that result, and the
 * skin-colour FaceDetector. Photos are single-colour JPEGs written with ImageIO; a skin-toned fill
 * is expected to count as a face and a blue one not. setUp starts the face and config servers and
 * resets static state that earlier tests can leave, so the tests can run in any order. openReport
 * builds the report page for a photo and uses waitFor until the effect is drawn and loading has
 * ended, while click reopens ButterKnife's shared click guard before each click.
 */
package com.normelor.loveprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.components.RejuvenationReportActivity;
import com.components.TakePhotoActivity;
import com.normelor.loveprint.bean.face.ScanInfo;
import com.normelor.stubserver.FaceServer;
import com.velvolor.common.tools.DetectedFace;
import com.velvolor.common.tools.FaceDetector;
import com.velvolor.common.tools.FilterItem;
import com.velvolor.common.tools.StorageConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * RGB values without alpha: SKIN is the tone the detector is expected to find as a face, and
     * BLUE a fill where it finds none.
     */
    private static final int SKIN = 0xE0AC69, BLUE = 0x3050C0;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A day of our time, not the host clock's start in 1970 (an unlock "today" waives the video).
        android.os.SystemClock.setCurrentTimeMillis(1_800_000_000_000L);
        FaceServer.start(app);
        com.normelor.stubserver.ConfigServer.start(app);
        // Static state other tests may leave: the checks' context and the shared retake flag.
        com.velvolor.common.tools.PermissionHelper.getInstance().setup(app);
        com.components.BaseReportActivity.retakeStarted = false;
        com.velvolor.common.tools.StoragePaths.rootPath =
                android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            // FileProvider keeps each authority's roots from the first test's data folder.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Fails setup at once instead of running the test with the old roots.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a w by h JPEG filled with one colour into the cache folder. The name holds the colour
     * in hex and the width, so two calls with the same colour and width write the same file.
     */
    private File photo(int rgb, int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        File file = new File(app.getCacheDir(), "photo_" + Integer.toHexString(rgb) + "_" + w + ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /** Clicks a ButterKnife-bound view; its static double-click guard may be left shut by an earlier test. */
    static void click(View view) throws Exception {
        // DebouncingOnClickListener keeps one static enabled flag shared by all bound views.
        // Setting it to true lets this click through even if an earlier click closed the guard and
        // its reopening never ran.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /** The shown dialog with this message (or title); the page also offers sharing on each resume. */
    private static AlertDialog dialog(String text) {
        // Scans every dialog shown so far and keeps the last match, so a newer dialog with the
        // same text wins; it returns null when none match. String.valueOf turns a null message or
        // title into text, so contains does not throw.
        AlertDialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && (String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)
                    || String.valueOf(shadowOf((AlertDialog) d).getTitle()).contains(text))) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Each round also moves the main looper's clock by 100 ms, so delayed posts and
            // animations run; 500 rounds cap the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private RejuvenationReportActivity openReport(File photo) throws Exception {
        return openReport(photo, RejuvenationReportActivity.class);
    }

    private <T extends RejuvenationReportActivity> T openReport(File photo, Class<T> type) throws Exception {
        // The scan info carries only the photo path, and EXTRA_FROM names the home card as the
        // source.
        ScanInfo info = new ScanInfo();
        info.getImgList().add(photo.getPath());
        Intent intent = new Intent(app, type)
                .putExtra("EXTRA_KEY_SCAN_INFO", info).putExtra("EXTRA_FROM", "HomepageCard");
        T page = Robolectric.buildActivity(type, intent).setup().get();
        // The page is ready once the effect image has a drawable and the loading layer is gone.
        waitFor(() -> page.ivEffect.getDrawable() != null && page.loadingLayout.getVisibility() == View.GONE);
        return page;
    }

    /** The younger-self page, noting the threads that ask its page type (saveBitmapToUri names the file by it). */
    public static class NamingThreadsReport extends RejuvenationReportActivity {
        /**
         * A concurrent set, because getPageType is called on worker threads while the test thread
         * reads the set.
         */
        final java.util.Set<Thread> namedOn = java.util.concurrent.ConcurrentHashMap.newKeySet();

        @Override
        public String getPageType() {
            namedOn.add(Thread.currentThread());
            return super.getPageType();
        }
    }

    @Test
    public void homeCardLeadsThroughAPickedPhotoToTheYoungerSelfPage() throws Exception {
        com.components.MainActivity home = Robolectric.buildActivity(com.components.MainActivity.class).setup().get();
        // Starting the face scan from home should start TakePhotoActivity, which the test then
        // builds from that intent.
        home.openFaceScan(new com.normelor.loveprint.bean.FaceScanBean(1), "HomepageCard", true);
        Intent take = shadowOf(home).getNextStartedActivity();
        TakePhotoActivity taker = Robolectric.buildActivity(TakePhotoActivity.class, take).setup().get();
        // The album button starts a pick for result. Answering it with a file Uri to a 160x120
        // skin-coloured JPEG returns a picked photo, after which the taker starts the report page
        // and finishes.
        taker.findViewById(R.id.take_photo_album).performClick();
        Intent pick = shadowOf(taker).getNextStartedActivityForResult().intent;
        shadowOf(taker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(SKIN, 160, 120))));
        Intent report = shadowOf(taker).getNextStartedActivity();
        assertEquals(RejuvenationReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(taker.isFinishing());

        // The remote config has come (its config 139 too) as the page opens.
        waitFor(() -> com.velvolor.common.tools.ConfigManager.getInstance()
                .getConfig(139, com.velvolor.common.tools.ResultPreviewConfig.class) != null);
        // Set to 0 first, so reading 3 after setup shows the page took the value when it opened.
        com.components.BaseReportActivity.maxPreviewTimes = 0;
        RejuvenationReportActivity page = Robolectric.buildActivity(RejuvenationReportActivity.class, report).setup().get();
        assertEquals(3, com.components.BaseReportActivity.maxPreviewTimes);
        // With this 160x120 photo, the result reports sex 0 and the second effect uses the boy
        // icon.
        waitFor(() -> page.ivEffect.getDrawable() != null && page.result != null);
        assertEquals("变年轻", page.tvTitle.getText().toString());
        assertEquals(0, page.result.sex);
        assertEquals(R.drawable.effect_boy_default_selector, page.effectItems.get(1).icon);
        assertEquals(View.VISIBLE, page.seekBarProgress.getVisibility());
    }

    @Test
    public void lockedEffectsOpenAfterTheRewardVideoAndCrossFade() throws Exception {
        // Starts from a fresh process and app start through AdsTest, so the report page's ad
        // container is filled.
        AdsTest.newProcess();
        AdsTest.startApp();
        RejuvenationReportActivity page = openReport(photo(SKIN, 120, 160));
        assertEquals("广告 tt_express_9001", AdsTest.adText(page.adContainer));
        assertEquals(R.drawable.effect_girl_default_selector, page.effectItems.get(1).icon);
        Object before = page.ivEffect.getDrawable();
        // Clicking the second, locked effect shows the mask that offers the reward video.
        page.rvTypeData.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, page.layoutMask.getVisibility());

        // Watching counts one ad. After the video, the mask hides and a different effect image is
        // drawn.
        page.layoutMask.watchAdBtn.performClick();
        assertEquals(1, page.adWatchCount);
        waitFor(() -> page.layoutMask.getVisibility() == View.GONE && page.ivEffect.getDrawable() != before);
        assertEquals(1, page.getCurrentEffectId());
        // At progress 25, the original fades to 1 − 25/100 = 0.75 and the effect rises to 0.25, so
        // the two alphas always sum to 1.
        page.seekBarProgress.setProgress(25);
        assertEquals(0.75f, page.ivOriginal.getAlpha(), 0.001f);
        assertEquals(0.25f, page.ivEffect.getAlpha(), 0.001f);
    }

    @Test
    public void resultSavesOnceToTheGalleryAndShares() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RejuvenationReportActivity page = openReport(photo(SKIN, 120, 160));
        File dir = new File(StorageConfig.getInstance().getPhotoDir());
        // Counting files first lets the check ignore pictures saved by earlier tests.
        int before = dir.exists() ? dir.list().length : 0;
        click(page.btnSave);
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dir.list().length);

        // Saving also shows a share dialog. Its positive button starts a chooser wrapping an
        // ACTION_SEND intent that carries the picture as its stream.
        AlertDialog share = dialog("分享到");
        share.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A second save must not write another file. The wait ends when a new share dialog
        // replaces the first one, and the file count must stay the same.
        shadowOf(Looper.getMainLooper()).idle();
        click(page.btnSave);
        waitFor(() -> dialog("分享到") != share);
        assertEquals(before + 1, dir.list().length);
    }

    @Test
    public void theSaveWritesThePictureOffTheMainThread() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NamingThreadsReport page = openReport(photo(SKIN, 120, 160), NamingThreadsReport.class);
        // Clears the calls made while the page loaded, so only the threads used by the save are
        // counted.
        page.namedOn.clear();
        click(page.btnSave);
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.namedOn.isEmpty());
        assertFalse(page.namedOn.contains(Looper.getMainLooper().getThread()));
    }

    @Test
    public void aPhotoWithoutAFaceShowsTheErrorDialogWithRetake() throws Exception {
        ScanInfo info = new ScanInfo();
        // The blue photo has no skin region, so detection finds no face.
        info.getImgList().add(photo(BLUE, 120, 160).getPath());
        RejuvenationReportActivity page = Robolectric.buildActivity(RejuvenationReportActivity.class,
                new Intent(app, RejuvenationReportActivity.class).putExtra("EXTRA_KEY_SCAN_INFO", info)).setup().get();
        // The no-face dialog's positive button starts TakePhotoActivity again with the shutter
        // action and finishes the report page.
        waitFor(() -> dialog("没有检测到人脸") != null);
        dialog("没有检测到人脸").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent retake = shadowOf(page).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals("ACTION_REJUVENATION_SHUTTER", retake.getStringExtra("EXTRA_ACTION"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void takingAPhotoAsksForTheCameraAndLeavingOffersToStay() throws Exception {
        TakePhotoActivity taker = Robolectric.buildActivity(TakePhotoActivity.class,
                TakePhotoActivity.newIntent(app, "ACTION_REJUVENATION_SHUTTER", "HomepageCard", false)).setup().get();
        // Shooting without the camera permission shows the tip dialog first.
        taker.findViewById(R.id.take_photo_shoot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.normelor.loveprint.mvp.view.dialog.CameraPermissionTipDialog tip =
                (com.normelor.loveprint.mvp.view.dialog.CameraPermissionTipDialog)
                        taker.getSupportFragmentManager().findFragmentByTag("camera_permission_tip");
        // The tip fills the screen, as its onStart asks.
        View window = tip.getDialog().getWindow().getDecorView();
        assertEquals(taker.getWindow().getDecorView().getWidth(), window.getWidth());
        assertEquals(taker.getWindow().getDecorView().getHeight(), window.getHeight());
        // Allowing adds the request fragment. The test grants CAMERA and answers it with request
        // code 4008, after which the capture intent is started for result.
        click(tip.getView().findViewById(R.id.tv_allow));
        shadowOf(Looper.getMainLooper()).idle();
        com.normelor.loveprint.mvp.view.dialog.CameraPermissionReqFragment ask =
                (com.normelor.loveprint.mvp.view.dialog.CameraPermissionReqFragment)
                        taker.getSupportFragmentManager().findFragmentByTag("camera_permission_req");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ask.onRequestPermissionsResult(4008, new String[]{Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE,
                shadowOf(taker).getNextStartedActivityForResult().intent.getAction());

        // Back shows the retain dialog instead of leaving, and its check button then finishes the
        // activity.
        taker.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(taker.isFinishing());
        click(taker.getSupportFragmentManager().findFragmentByTag("TakePhotoRetainDialogFragment").getView()
                .findViewById(R.id.tv_check));
        assertTrue(taker.isFinishing());
    }

    @Test
    public void faceDetectorFindsASkinRegionOnly() {
        List<List<DetectedFace>> found = new ArrayList<>();
        FaceDetector detector = new FaceDetector();
        // Records each detection's face list, one entry per detect call, so found.get(1) is the
        // second frame.
        detector.setCallback(new FaceDetector.Callback() {
            public void onFacesDetected(List<DetectedFace> faces) { found.add(faces); }
            public void onFacesUpdated(List<DetectedFace> faces) { }
            public void onDetectError(Exception e) { }
        });
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // A blue background with a 40x40 skin square covering x 30..69 and y 20..59. Rect's
        // exclusive right and bottom edges make that Rect(30, 20, 70, 60).
        bitmap.eraseColor(Color.rgb(40, 80, 192));
        for (int y = 20; y < 60; y++) for (int x = 30; x < 70; x++) bitmap.setPixel(x, y, 0xFF000000 | SKIN);
        detector.detect(bitmap);
        // The second frame is all blue, so the second callback must carry an empty list.
        bitmap.eraseColor(Color.rgb(40, 80, 192));
        detector.detect(bitmap);
        assertEquals(1, found.get(0).size());
        assertEquals(new android.graphics.Rect(30, 20, 70, 60), found.get(0).get(0).bounds);
        assertTrue(found.get(1).isEmpty());
    }
}

