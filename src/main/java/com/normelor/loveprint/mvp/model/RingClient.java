/*
 * Builds GET requests under a configurable base URL and runs them on OkHttp's threads. Gson parses
 * each JSON body into the requested response class, and the outcome reaches a Callback on the main
 * thread. Every public load method goes through url and get, and one OkHttpClient and one Gson are
 * shared by all instances. A network error, a non-2xx status, a parse error or a null parse all
 * end in onFailed, and each request gets exactly one of the two callbacks.
 */
package com.normelor.loveprint.mvp.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.normelor.loveprint.R;
import com.normelor.loveprint.bean.response.RingColResResponse;
import com.normelor.loveprint.bean.response.RingColSubResponse;
import com.normelor.loveprint.bean.response.RingHotWordResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the ring server: columns, the ringtones of a column, hot words and search. Answers
 * arrive on the main thread. The base URL is the "ring" entry of the "servers" preferences.
 */
public class RingClient {
    /**
     * Static, so every RingClient shares one connection pool and one dispatcher.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Gson GSON = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String baseUrl;

    public RingClient(Context context) {
        // A stored "ring" entry overrides the built-in URL string.
        baseUrl = context.getSharedPreferences("servers", 0)
                .getString("ring", context.getString(R.string.ring_server_url));
    }

    public void loadColumns(Callback<RingColSubResponse> callback) {
        get(url("columns"), RingColSubResponse.class, callback);
    }

    public void loadRings(String columnId, int page, Callback<RingColResResponse> callback) {
        get(url("rings").addQueryParameter("col", columnId).addQueryParameter("page", String.valueOf(page)),
                RingColResResponse.class, callback);
    }

    public void loadHotWords(Callback<RingHotWordResponse> callback) {
        get(url("hotwords"), RingHotWordResponse.class, callback);
    }

    public void search(String word, int page, Callback<RingColResResponse> callback) {
        get(url("search").addQueryParameter("q", word).addQueryParameter("page", String.valueOf(page)),
                RingColResResponse.class, callback);
    }

    private HttpUrl.Builder url(String path) {
        // HttpUrl.get throws IllegalArgumentException for a base that is not a valid http or https
        // URL; the path is added as one encoded segment, so a base ending in /api gets
        // /api/columns.
        return HttpUrl.get(baseUrl).newBuilder().addPathSegment(path);
    }

    private <T> void get(HttpUrl.Builder url, Class<T> type, Callback<T> callback) {
        HTTP.newCall(new Request.Builder().url(url.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on its own thread, so the result is posted to the main looper
                // before the caller sees it.
                main.post(callback::onFailed);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                T result = null;
                try {
                    if (response.isSuccessful()) {
                        // Gson returns null for an empty body, and that case also ends in
                        // onFailed.
                        result = GSON.fromJson(response.body().string(), type);
                    }
                } catch (RuntimeException ignored) {
                } finally {
                    // Closing in finally releases the connection even when parsing fails.
                    response.close();
                }
                // Copied into a final local so the lambda below can capture it.
                T answer = result;
                main.post(() -> {
                    if (answer != null) {
                        callback.onResult(answer);
                    } else {
                        callback.onFailed();
                    }
                });
            }
        });
    }

    public interface Callback<T> {
        void onResult(T result);

        void onFailed();
    }
}
