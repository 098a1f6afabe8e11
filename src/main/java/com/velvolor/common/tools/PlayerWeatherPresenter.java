/*
 * Each setEnabled(true) call starts one fetch on a worker thread and posts the result to the UI
 * thread. There the view is checked again, because it may have detached in the meantime.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.text.TextUtils;

import com.zentetec.common.utils.thread.ThreadPool;

/**
 * The player page's weather: once enabled it fetches the weather of the saved city from the
 * weather service and shows it on its WeatherView (today and the next days).
 */
public class PlayerWeatherPresenter extends BasePresenter<WeatherView> {

    public PlayerWeatherPresenter(Context context) {
        super(context);
    }

    public void setEnabled(boolean enabled) {
        final String city = AppPrefs.getCityId();
        if (!enabled || TextUtils.isEmpty(city)) {
            return;
        }
        // The worker gets the application context, so it holds no activity.
        final Context context = getContext().getApplicationContext();
        ThreadPool.runOnNonUIThread(() -> {
            try {
                final WeatherInfo info = WeatherClient.fetch(context, null, city);
                ThreadPool.runUITask(() -> {
                    if (getView() != null && info != null) {
                        getView().updateWeather(info);
                    }
                });
            } catch (Exception e) {
                // Failures are only logged; the view keeps whatever it showed before.
                LogUtils.d("PlayerWeatherPresenter", "weather: " + e);
            }
        });
    }
}
