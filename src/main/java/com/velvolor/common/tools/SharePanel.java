/*
 * Uploads the photo at path to the ageing endpoint with sex, ethnicity and target age. A
 * successful response is written to a new cache file and its path is passed back through deliver;
 * any failure passes null. deliver moves to the main thread before touching the page.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks the ageing server for the photo at a given age and hands the saved image's path to the
 * page (ReportPage.onPathChanged); a failure hands null.
 */
public class SharePanel implements PopupResult {

    public final Activity activity;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SharePanel(Activity activity) {
        this.activity = activity;
    }

    /**
     * The request is enqueued, so both callbacks run on an OkHttp worker thread, not on the
     * caller's thread.
     */
    public void show(String path, String sex, String ethnicity, final int age) {
        FaceScanPresenter.newCall(activity, "face/age?sex=" + sex + "&ethnicity=" + ethnicity
                + "&age=" + age, new File(path)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An unsuccessful response is closed here because its body is never read.
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(null);
                    return;
                }
                // The age and the current time in the name give each result its own file, for
                // example age_60_<millis>.jpg.
                File out = new File(activity.getCacheDir(), "age_" + age + "_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream os = new FileOutputStream(out)) {
                    // The whole body is read into memory before it is written.
                    os.write(response.body().bytes());
                }
                deliver(out.getAbsolutePath());
            }
        });
    }

    public void deliver(final String resultPath) {
        // Posting puts the page update on the main thread, and a finishing activity is skipped.
        // The activity must be a ReportPage for the cast to hold. The boolean tells the page
        // whether a path arrived.
        mainHandler.post(() -> {
            if (!activity.isFinishing()) {
                ((ReportPage) activity).onPathChanged(resultPath != null, resultPath);
            }
        });
    }
}
