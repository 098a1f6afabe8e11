/*
 * Previews a bitmap in an alert dialog. The positive button writes the bitmap to a JPEG in the app
 * cache and offers it to other apps through a chooser. The file is served through FileProvider
 * with a one-off read grant, so a provider with authority "<package>.fileprovider" must be
 * declared and must cover the cache "share" folder. Otherwise getUriForFile throws.
 */
package com.normelor.loveprint.mvp.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import com.normelor.loveprint.R;
import com.velvolor.common.tools.BitmapUtils;

import java.io.File;

/**
 * Shows the result picture with a share button; sharing hands it to the system's share sheet
 * through the app's FileProvider.
 */
public class ShareDialog {

    public static AlertDialog show(final Activity activity, final Bitmap bitmap, final String functionItem) {
        ImageView preview = new ImageView(activity);
        // Lets the ImageView size itself to the bitmap's aspect ratio inside the dialog.
        preview.setAdjustViewBounds(true);
        preview.setImageBitmap(bitmap);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.photo_share_title)
                .setView(preview)
                .setNegativeButton(R.string.photo_face_error_cancel, null)
                .setPositiveButton(R.string.photo_share_button, (d, which) -> share(activity, bitmap, functionItem))
                .create();
        dialog.show();
        return dialog;
    }

    public static void share(Activity activity, Bitmap bitmap, String functionItem) {
        File dir = new File(activity.getCacheDir(), "share");
        dir.mkdirs();
        // The file is named after functionItem, so sharing the same item again overwrites the
        // earlier file instead of adding a new one.
        File file = new File(dir, functionItem + ".jpg");
        // If saving fails, the share is dropped without any message.
        if (!BitmapUtils.saveToFile(file.getPath(), bitmap)) return;
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // This flag is how the receiving app gets read access, and only to this one URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.photo_share_title)));
    }
}
