/*
 * refreshWeather first delivers any weather WeatherClient kept, then, with a location permission
 * and location enabled, asks requestWeather for an update. requestWeather skips when the kept
 * weather is younger than FRESH_MS, picks the last known location or the stored city, and fetches
 * on a ThreadPool background thread. A success is stored into AppPrefs on that thread and then
 * delivered on the UI thread to the view and the EventBus; failures are only logged.
 */
package com.velvolor.common.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.zentetec.common.utils.thread.ThreadPool;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Fetches the weather of the located city (or of the stored city) from the weather service,
 * stores the broadcast texts and the city, and hands the result to the attached WeatherView and,
 * as a WeatherUpdateEvent, to the bus.
 */
public class WeatherPresenter extends BasePresenter<Object> {

    /**
     * Weather younger than this is not fetched again unless forced.
     */
    public static final long FRESH_MS = 30 * 60 * 1000L;

    public WeatherPresenter(Context context) {
        super(context);
    }

    /**
     * Shows the weather held and, when location may be used, fetches it if it is not fresh.
     */
    public void refreshWeather() {
        WeatherInfo latest = WeatherClient.getLatest();
        if (latest != null) {
            deliver(latest);
        }
        // Without permission nothing is fetched here, even with a stored city;
        // requestWeather(true) can still fetch by city.
        if (hasLocationPermission() && LocationUtils.isLocationEnabled(getContext())) {
            requestWeather(false);
        }
    }

    /**
     * Fetches the weather in the background; force fetches even when the weather held is fresh.
     */
    public void requestWeather(final boolean force) {
        // E.g. a fetch 10 minutes ago is skipped, while one 31 minutes ago, or a time of 0 before
        // any fetch, goes ahead.
        if (!force && System.currentTimeMillis() - WeatherClient.getLatestTime() < FRESH_MS) {
            return;
        }
        final Context ctx = getContext();
        // Without permission the location is null and the stored city is used.
        final Location location = hasLocationPermission() ? LocationUtils.getLastLocation(ctx) : null;
        final String city = AppPrefs.getCityId();
        // With neither source there is nothing to ask for, so no background work starts.
        if (location == null && TextUtils.isEmpty(city)) {
            return;
        }
        ThreadPool.runOnNonUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final WeatherInfo info = WeatherClient.fetch(ctx, location, city);
                    // Runs on the background thread before delivery, so the spoken texts are kept
                    // even if the view is gone.
                    store(info);
                    ThreadPool.runUITask(new Runnable() {
                        @Override
                        public void run() {
                            deliver(info);
                        }
                    });
                } catch (Exception e) {
                    // Catches everything, HTTP and parse errors included, so a failed fetch leaves
                    // the kept weather as it was and delivers nothing.
                    Log.w("WeatherPresenter", "weather: " + e);
                }
            }
        });
    }

    public final boolean hasLocationPermission() {
        Context ctx = getContext();
        // Either coarse or fine location is enough.
        return ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Keeps the city and the texts the voice broadcast reads (live, then forecast).
     */
    static void store(WeatherInfo info) {
        // The city from the answer replaces the stored one, so later city-only fetches follow it.
        AppPrefs.setCityId(info.getCity());
        WeatherSummary today = info.today;
        if (today != null) {
            // getTemp must not be null here, since replace is called on it; the degree sign is
            // removed, e.g. "25°" becomes "25" before the spoken unit.
            AppPrefs.setLiveTt(info.getCity() + "当前天气：" + today.getWeather() + "，" + today.getTemp().replace("°", "") + "度，" + today.getWind() + "；");
        }
        List<ForecastItem> days = info.getForecasts();
        // Index 1 is read as tomorrow, so at least two forecast days are needed; otherwise the
        // kept forecast text stays as it was.
        if (days != null && days.size() > 1) {
            ForecastItem tomorrow = days.get(1);
            // Identical day and night weather is said once; different ones are joined with 转, e.g.
            // day A and night B give "A转B".
            String weather = TextUtils.equals(tomorrow.getDayWeather(), tomorrow.getNightWeather())
                    ? tomorrow.getDayWeather() : tomorrow.getDayWeather() + "转" + tomorrow.getNightWeather();
            AppPrefs.setForecastTt("明天天气预计" + tomorrow.getLowTemp() + "到" + tomorrow.getHighTemp() + "度，" + weather + "。");
        }
    }

    private void deliver(WeatherInfo info) {
        WeatherUpdateEvent event = new WeatherUpdateEvent(info);
        // The view gets both calls only when it implements WeatherView; the event is posted to the
        // bus either way.
        if (getView() instanceof WeatherView) {
            ((WeatherView) getView()).updateWeather(info);
            ((WeatherView) getView()).onWeatherDataChanged(event);
        }
        EventBus.getDefault().post(event);
    }
}
