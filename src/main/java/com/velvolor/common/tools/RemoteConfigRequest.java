/*
 * Builds one JSON POST per execute and sends it asynchronously on a single client shared by every
 * request. The outcome reaches ConfigCallback on okhttp's worker thread, not the main thread, so
 * callers must switch threads before touching views. A reply that parses as JSON also marks
 * SyncClock as synced.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.normelor.loveprint.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Fetches the remote config from the config server (setting "servers"/"config"): posts the
 * package, version code, force flag and the app's raw config, answers on okhttp's thread.
 */
public class RemoteConfigRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface ConfigCallback {
        void onSuccess(JSONObject response);

        void onFailure(String error);
    }

    private final Context context;
    private final ConfigCallback callback;
    private final boolean force;
    private final String rawConfig;

    public RemoteConfigRequest(Context context, ConfigCallback callback, boolean force, String rawConfig) {
        this.context = context;
        this.callback = callback;
        this.force = force;
        this.rawConfig = rawConfig;
    }

    public void execute() {
        // The stored server is the base, or the string resource when none is stored. "config" is
        // appended with no separator, so the base needs a trailing path separator.
        String base = context.getSharedPreferences("servers", 0).getString("config", context.getString(R.string.config_server_url));
        JSONObject body = new JSONObject();
        try {
            body.put("pkg", context.getPackageName());
            body.put("version_code", DeviceUtils.getAppVersionCode(context));
            body.put("force", force);
            body.put("raw", rawConfig);
        } catch (JSONException e) {
            // A failing put stops execute with an unchecked exception before anything is sent.
            throw new IllegalStateException(e);
        }
        Request request = new Request.Builder().url(base + "config")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // getMessage may be null, and String.valueOf turns that into the text "null".
                callback.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status is reported as, for example, "HTTP 500", without
                        // reading the body.
                        callback.onFailure("HTTP " + response.code());
                        return;
                    }
                    // An IOException while reading the body is not caught here, so neither
                    // callback runs for it; the finally block still closes the response.
                    JSONObject json = new JSONObject(response.body().string());
                    // Marked only after the reply has parsed as JSON, and before onSuccess runs.
                    SyncClock.getInstance().markSynced();
                    callback.onSuccess(json);
                } catch (JSONException e) {
                    callback.onFailure(e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }
}
