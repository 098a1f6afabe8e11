/*
 * The host activity must also implement FaceScanView. scan builds a request with newCall, OkHttp
 * runs it off the main thread, and every outcome is posted to mainHandler before the view is
 * called. The scan code chooses the bean type the answer is parsed into.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.normelor.loveprint.bean.face.AgeCameraFaceBean;
import com.normelor.loveprint.bean.face.BaseFaceScanBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the photo to the face-scan server and reports its answer to the page on the main
 * thread: a face (onFaceScanned), no face (onScanResult with the no-face tip), a refused request
 * (onScanFailed) or no answer (onScanError). The server's base URL is the "face" setting.
 */
public class FaceScanPresenter extends BasePresenter {

    /**
     * One client is shared by all presenters, so OkHttp pools their connections and threads.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public final Activity host;
    public final FaceScanView view;
    public final String action;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FaceScanPresenter(Activity host, String action) {
        this.host = host;
        // The cast throws ClassCastException if the activity does not implement FaceScanView.
        this.view = (FaceScanView) host;
        this.action = action;
    }

    /**
     * Posts the file as image/jpeg to base URL + path.
     */
    public static Call newCall(Context ctx, String path, File photo) {
        // Mode 0 is MODE_PRIVATE; without a stored "face" entry, the built-in URL resource is
        // used. The path is appended as it is, so the base must end with a slash.
        String base = ctx.getSharedPreferences("servers", 0)
                .getString("face", ctx.getString(R.string.face_server_url));
        Request request = new Request.Builder().url(base + path)
                .post(RequestBody.create(MediaType.parse("image/jpeg"), photo)).build();
        return CLIENT.newCall(request);
    }

    public void scan(String photoPath, final int code) {
        // For example, code 3 and action "age" give base + "face/scan?code=3&action=age".
        newCall(host, "face/scan?code=" + code + "&action=" + action, new File(photoPath))
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        mainHandler.post(() -> view.onScanError(e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            // Closing releases the connection, since the body is never read on
                            // this path.
                            response.close();
                            mainHandler.post(view::onScanFailed);
                            return;
                        }
                        // string() reads the whole body and closes it.
                        String body = response.body().string();
                        final BaseFaceScanBean bean = new Gson().fromJson(body,
                                code == 3 ? AgeCameraFaceBean.class : BaseFaceScanBean.class);
                        mainHandler.post(() -> {
                            // Drops the answer if the page is closing by the time the post runs.
                            if (host.isFinishing()) return;
                            // Gson returns null for an empty body, which counts as no face.
                            if (bean == null || !bean.face) {
                                view.onScanResult(false, R.string.face_tip_no_face, 0, 0);
                            } else {
                                view.onFaceScanned(bean);
                            }
                        });
                    }
                });
    }
}
