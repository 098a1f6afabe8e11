/*
 * Builds a GET for the adconfig endpoint with key and force query parameters and runs it on a
 * ThreadPool worker through one shared OkHttpClient. Results reach the callback on that worker
 * thread: onSuccess gets the parsed body and onFailure gets a reason.
 */
package com.velvolor.common.tools;

import android.content.Context;

import com.zentetec.common.utils.thread.ThreadPool;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the ad config from the config server ("adconfig" under the "config" server setting) off
 * the UI thread; a success records the fetch time.
 */
public class ConfigRequest {
    /**
     * Shared by every request, with 10-second connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private final Context context;
    private final Callback callback;
    private final boolean force;
    private final String configKey;

    public ConfigRequest(Context context, Callback callback, boolean force, String configKey) {
        this.context = context;
        this.callback = callback;
        this.force = force;
        this.configKey = configKey;
    }

    /**
     * The base URL comes from the servers preferences, else from the bundled string resource. It
     * is joined to adconfig directly, so it must end in a slash.
     */
    public static String baseUrl(Context context) {
        return context.getSharedPreferences("servers", 0)
                .getString("config", context.getString(R.string.ads_config_server_url));
    }

    public void execute() {
        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                // A base that HttpUrl.parse rejects yields null, and the exception that follows
                // lands in the catch as a failure. Try-with-resources closes the response.
                try (Response response = CLIENT.newCall(new Request.Builder().url(
                        HttpUrl.parse(baseUrl(context) + "adconfig").newBuilder()
                                .addQueryParameter("key", configKey == null ? "" : configKey)
                                .addQueryParameter("force", String.valueOf(force))
                                .build()).build()).execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer reports, for example, http 404.
                        callback.onFailure("http " + response.code());
                        return;
                    }
                    JSONObject json = new JSONObject(response.body().string());
                    // The time is recorded only after the body has parsed as JSON.
                    TimestampStore.getInstance().setTimestamp(System.currentTimeMillis());
                    callback.onSuccess(json);
                } catch (Exception e) {
                    // Also catches exceptions thrown by onSuccess; a null message is reported as
                    // the text null.
                    callback.onFailure(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(JSONObject resp);

        void onFailure(String result);
    }
}
