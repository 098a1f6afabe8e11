/*
 * Lets the user shoot a photo with the system camera or pick one from the image gallery, then
 * passes on its local file path. onCreate reads the action, source and lock extras that newIntent
 * packs. The shoot button goes through takePhoto, which opens the camera at once when camera
 * permission is not denied and otherwise shows the tip dialog first. Camera and gallery answers
 * both come back through onActivityResult; a gallery pick is first copied into the cache, and
 * openResult then starts the rejuvenation report or returns the path as this activity's result,
 * and finishes.
 */
package com.components;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.face.ScanInfo;
import com.normelor.loveprint.mvp.view.dialog.CameraPermissionReqFragment;
import com.normelor.loveprint.mvp.view.dialog.CameraPermissionTipDialog;
import com.normelor.loveprint.mvp.view.fragment.TakePhotoRetainDialogFragment;
import com.velvolor.common.tools.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera app, or picks one from the gallery, for a feature's action and
 * opens the action's result page with it (the younger-self page for ACTION_REJUVENATION_SHUTTER;
 * an action without a page gets the photo's path back as this activity's result). The camera
 * is asked for first (CameraPermissionTipDialog, then CameraPermissionReqFragment); leaving
 * without a photo is offered the retention dialog once.
 */
public class TakePhotoActivity extends FragmentActivity {

    /**
     * Request codes that onActivityResult tells apart; they only need to differ from each other.
     */
    public static final int REQUEST_CAPTURE = 1001;
    public static final int REQUEST_PICK = 1002;

    /**
     * Set in onCreate from EXTRA_ACTION, falling back to ACTION_TAKE_PHOTO; it chooses the branch
     * taken in openResult.
     */
    public String action;
    public String from;
    public boolean lock;
    /**
     * Target of the latest capture, replaced on each launchCamera and read back in
     * onActivityResult to see whether the camera wrote anything.
     */
    public File photoFile;
    /**
     * Set by the first back press so that only that press shows the retention dialog; later
     * presses leave at once.
     */
    public boolean retainShown;

    public static void start(Context context, String action, String from) {
        context.startActivity(newIntent(context, action, from, false));
    }

    /**
     * The index travels as EXTRA_INDEX; fromHome is not put into the intent.
     */
    public static void startWithEmotion(Activity activity, int index, String entrance, boolean lock, boolean fromHome) {
        activity.startActivity(newIntent(activity, "ACTION_EMOTION", entrance, lock).putExtra("EXTRA_INDEX", index));
    }

    public static void startWithFacePhoto(Activity activity, int index, String entrance, boolean lock, boolean fromHome) {
        activity.startActivity(newIntent(activity, "ACTION_FACE_PHOTO", entrance, lock).putExtra("EXTRA_INDEX", index));
    }

    /**
     * Every start goes through here, so the three extras read in onCreate are present; a missing
     * lock reads as false there.
     */
    public static Intent newIntent(Context context, String action, String from, boolean lock) {
        return new Intent(context, TakePhotoActivity.class).putExtra("EXTRA_ACTION", action)
                .putExtra("EXTRA_FROM", from).putExtra("EXTRA_LOCK_FUN", lock);
    }

    /**
     * The statistics name of an action's feature; other tags are already one.
     */
    public static String toFunctionItem(String tag) {
        // Null gives an empty name, and an unknown tag passes through unchanged, so ACTION_EMOTION
        // stays ACTION_EMOTION.
        if (tag == null) return "";
        switch (tag) {
            case "ACTION_TAKE_PHOTO":
                return "AllShoot";
            case "ACTION_ANIMAL_PREDICT":
                return "AnimalPredict";
            case "ACTION_REJUVENATION_SHUTTER":
                return "Rejuvenation";
            default:
                return tag;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        action = getIntent().getStringExtra("EXTRA_ACTION");
        // A missing action becomes the generic shoot action, which openResult treats like any
        // other non-rejuvenation action.
        if (action == null) action = "ACTION_TAKE_PHOTO";
        from = getIntent().getStringExtra("EXTRA_FROM");
        lock = getIntent().getBooleanExtra("EXTRA_LOCK_FUN", false);
        findViewById(R.id.take_photo_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.take_photo_album).setOnClickListener(v -> pickPhoto());
        findViewById(R.id.take_photo_shoot).setOnClickListener(v -> takePhoto());
    }

    public void takePhoto() {
        // When the permission is not denied the camera opens with no dialog; isPermissionDenied is
        // the only check made here.
        if (!PermissionUtils.isPermissionDenied(Manifest.permission.CAMERA)) {
            launchCamera();
            return;
        }
        CameraPermissionTipDialog.showTipDialog(this).setListener(new CameraPermissionTipDialog.Listener() {
            @Override
            public void onAllow() {
                CameraPermissionReqFragment request = new CameraPermissionReqFragment();
                // The request fragment reports through this callback; a refusal does nothing and
                // leaves the user on this page.
                request.callback = granted -> {
                    if (granted) launchCamera();
                };
                request.show(getSupportFragmentManager(), "camera_permission_req");
            }

            @Override
            public void onSkip() {
                // Skipping the permission falls back to the gallery, which needs no camera
                // permission.
                pickPhoto();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public void launchCamera() {
        // Shots go to a photo folder in the app's private cache; mkdirs returns false when the
        // folder already exists, and that result is ignored.
        File dir = new File(getCacheDir(), "photo");
        dir.mkdirs();
        // The millisecond timestamp gives each shot its own file name, so an earlier shot is not
        // overwritten.
        photoFile = new File(dir, "shot_" + System.currentTimeMillis() + ".jpg");
        // The camera app cannot write into the private cache directly, so the file is shared as a
        // FileProvider content URI; getUriForFile throws if no provider with this authority covers
        // the cache folder.
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
        // The write grant on the URI is what lets the camera app store the picture into photoFile.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    public void pickPhoto() {
        Intent pick = new Intent(Intent.ACTION_PICK, null);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here without any change, so the user stays on the
        // page.
        if (resultCode != RESULT_OK) return;
        // A zero-length file means the camera returned OK without saving anything, so no result is
        // opened.
        if (requestCode == REQUEST_CAPTURE && photoFile != null && photoFile.length() > 0) {
            openResult(photoFile.getPath());
        } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            // The picked content URI is copied to a local file because openResult passes on a file
            // path.
            String path = copyToCache(data.getData());
            // A failed copy returns null, and the pick is then dropped without a message.
            if (path != null) openResult(path);
        }
    }

    public String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "photo");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        // Any failure while opening or copying is caught below and yields null; try-with-resources
        // closes both streams either way.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    public void openResult(String path) {
        // Only the rejuvenation action opens a page from here; every other action, including the
        // defaulted ACTION_TAKE_PHOTO, returns the path to the caller under EXTRA_PHOTO_PATH.
        if ("ACTION_REJUVENATION_SHUTTER".equals(action)) {
            ScanInfo scanInfo = new ScanInfo();
            // The photo becomes the only entry of the image list.
            scanInfo.getImgList().add(path);
            // toFunctionItem turns this action into "Rejuvenation" for the report.
            RejuvenationReportActivity.startActivity(this, null, scanInfo, from, toFunctionItem(action), lock);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("EXTRA_PHOTO_PATH", path));
        }
        // Finishing on both branches takes this page off the back stack once a photo has been
        // used.
        finish();
    }

    @Override
    public void onBackPressed() {
        if (retainShown) {
            super.onBackPressed();
            return;
        }
        retainShown = true;
        // The dialog gets 1 with the current action and source. Quit finishes the page and
        // continue keeps the user here; since retainShown is already true, the next back press
        // leaves directly.
        TakePhotoRetainDialogFragment.show(getSupportFragmentManager(), 1, action, from)
                .setListener(new TakePhotoRetainDialogFragment.OnRetainListener() {
                    @Override
                    public void onQuit() {
                        finish();
                    }

                    @Override
                    public void onContinue() {
                    }
                });
    }
}
