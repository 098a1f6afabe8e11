/*
 * Builds the weather URL from a base URL in preferences, executes it synchronously with OkHttp
 * and, on a successful response, parses it with Gson and stores the raw JSON and the fetch time in
 * KvStore; getLatest and getLatestTime read those two entries back. The shared client applies
 * 10-second connect and read timeouts.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's client of the weather service: GET weather?lat=..&lon=.. (or ?city=..) answers a
 * WeatherInfo as JSON; the last answer is kept. The base URL is the "weather" setting of the "servers" preferences.
 */
public class WeatherClient {

    /**
     * One shared client so every fetch reuses the same connection pool and timeouts.
     */
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static String baseUrl(Context ctx) {
        // A "weather" entry in "servers" overrides the R.string default; HttpUrl.get throws
        // IllegalArgumentException when the value is not a valid http or https URL.
        return ctx.getSharedPreferences("servers", 0).getString("weather", ctx.getString(R.string.weather_server_url));
    }

    /**
     * The last weather fetched (kept across starts), or null.
     */
    public static WeatherInfo getLatest() {
        String json = KvStore.getInstance().getString("weather_info", "");
        // Parses the stored JSON on every call, so each call returns a new object.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, WeatherInfo.class);
    }

    /**
     * When the last weather was fetched (ms), 0 before the first.
     */
    public static long getLatestTime() {
        return KvStore.getInstance().get("weather_time", 0L);
    }

    /**
     * Blocking: the weather at the location, or of the city when there is no location.
     */
    public static WeatherInfo fetch(Context ctx, Location location, String city) throws IOException {
        // addPathSegment appends "weather" after the base path and encodes it.
        HttpUrl.Builder url = HttpUrl.get(baseUrl(ctx)).newBuilder().addPathSegment("weather");
        // A location wins over the city when both are present.
        if (location != null) {
            url.addQueryParameter("lat", String.valueOf(location.getLatitude()))
                    .addQueryParameter("lon", String.valueOf(location.getLongitude()));
        } else {
            url.addQueryParameter("city", city);
        }
        // try-with-resources closes the response, releasing its connection, on every path
        // including the thrown HTTP error.
        try (Response response = HTTP.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("weather: HTTP " + response.code());
            }
            String json = response.body().string();
            // Parsed before anything is stored, so malformed JSON throws from Gson and leaves the
            // kept weather and time unchanged.
            WeatherInfo info = new Gson().fromJson(json, WeatherInfo.class);
            KvStore.getInstance().putString("weather_info", json);
            // Stamping the time here is what WeatherPresenter's freshness check measures from.
            KvStore.getInstance().put("weather_time", System.currentTimeMillis());
            return info;
        }
    }
}
