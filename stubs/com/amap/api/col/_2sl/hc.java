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

    public final void setMode(a mode) {
        this.mode = mode;
    }

    public final void setProtocol(c protocol) {
        this.protocol = protocol;
    }

    /** The request body. */
    public abstract byte[] getBody();

    /** The request headers. */
    public abstract Map<String, String> getHeaders();

    /** The URL. */
    public abstract String getUrl();

    /** The URL parameters. */
    public abstract Map<String, String> getParams();

    /** Posts the request and returns the answer's body. */
    public byte[] send(Context ctx) throws IOException {
        String base = ctx.getSharedPreferences("servers", 0).getString("device", ctx.getString(R.string.device_server_url));
        HttpUrl.Builder url = HttpUrl.get(base).resolve(HttpUrl.get(getUrl()).encodedPath().substring(1)).newBuilder();
        Map<String, String> params = getParams();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build()).post(RequestBody.create(null, getBody()));
        Map<String, String> headers = getHeaders();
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
