// Stand-in for AMap's internal network request base (com.amap.api.col._2sl.hc, obfuscated, not in
// map2d 6.0.0): a request names its body, headers and URL; send posts it with okhttp to the device
// stand-in server (setting "servers"/"device"), keeping only the path of the URL the request names.
package com.amap.api.col._2sl;

import android.content.Context;

import com.normelor.loveprint.R;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class hc {
    public enum a { SINGLE, MULTI }

    public enum c { HTTP, HTTPS }

    public a mode = a.SINGLE;
    public c protocol = c.HTTP;

    public final void WWWWwWWW(a mode) {
        this.mode = mode;
    }

    public final void WWWWwWWW(c protocol) {
        this.protocol = protocol;
    }

    /** The request body. */
    public abstract byte[] WWwWWWWW();

    /** The request headers. */
    public abstract Map<String, String> wwWwwWww();

    /** The URL. */
    public abstract String WWwwWWWw();

    /** The URL parameters. */
    public abstract Map<String, String> WwwwWWWW();

    /** Posts the request and returns the answer's body. */
    public byte[] send(Context ctx) throws IOException {
        String base = ctx.getSharedPreferences("servers", 0).getString("device", ctx.getString(R.string.device_server_url));
        HttpUrl.Builder url = HttpUrl.get(base).resolve(HttpUrl.get(WWwwWWWw()).encodedPath().substring(1)).newBuilder();
        Map<String, String> params = WwwwWWWW();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).post(RequestBody.create(null, WWwWWWWW()));
        Map<String, String> headers = wwWwwWww();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().bytes();
        }
    }
}
