/*
 * Shows the current city's weather and a list of forecast rows. onCreate wires the back button,
 * attaches a WeatherPresenter and asks it to refresh, and the presenter answers through
 * updateWeather. That method fills the today fields and rebuilds the forecast list from scratch.
 * onDestroy releases the presenter and posts a SecondPageFinishEvent on the default EventBus, so
 * subscribers learn that the page has closed.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.loveprint.R;
import com.velvolor.common.tools.AppContextHolder;
import com.velvolor.common.tools.ForecastItem;
import com.velvolor.common.tools.SecondPageFinishEvent;
import com.velvolor.common.tools.WeatherInfo;
import com.velvolor.common.tools.WeatherPresenter;
import com.velvolor.common.tools.WeatherView;

import org.greenrobot.eventbus.EventBus;

/**
 * The weather page: today's weather of the located city and the forecast days.
 */
public class WeatherMainActivity extends FragmentActivity implements WeatherView {

    public WeatherPresenter weatherPresenter;

    /**
     * The application context has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
     * an activity from it.
     */
    public static void startActivity() {
        Context context = AppContextHolder.getContext();
        context.startActivity(new Intent(context, WeatherMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_main);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.weather_title);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        weatherPresenter = new WeatherPresenter(this);
        // The attach is undone by detachView and onDestroy in this activity's onDestroy.
        weatherPresenter.attachView(this);
        weatherPresenter.refreshWeather();
    }

    @Override
    public void updateWeather(WeatherInfo weather) {
        ((TextView) findViewById(R.id.tv_city)).setText(weather.getCity());
        // Without a today block the today fields keep whatever they showed before.
        if (weather.today != null) {
            ((TextView) findViewById(R.id.tv_today_temp)).setText(weather.today.getTemp());
            ((TextView) findViewById(R.id.tv_today_weather)).setText(weather.today.getWeather() + "  " + weather.today.getTempRange() + "°");
            ((TextView) findViewById(R.id.tv_today_wind)).setText(weather.today.getWind());
        }
        LinearLayout days = findViewById(R.id.ll_forecast);
        // Rows are cleared first, so each update replaces the list instead of adding to it; a null
        // forecast list leaves the list empty.
        days.removeAllViews();
        if (weather.getForecasts() == null) {
            return;
        }
        for (ForecastItem day : weather.getForecasts()) {
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_forecast, days, false);
            // A day with its own weather text shows that text. Otherwise the day and night weather
            // are shown once when they are equal, or joined by 转 when they differ: day Sunny and
            // night Cloudy give Sunny转Cloudy.
            String text = TextUtils.isEmpty(day.getWeather())
                    ? (TextUtils.equals(day.getDayWeather(), day.getNightWeather()) ? day.getDayWeather() : day.getDayWeather() + "转" + day.getNightWeather())
                    : day.getWeather();
            // Each row is the date, then the weather text, then the low-to-high range, such as
            // "Sunny  18° ~ 27°" after the date.
            row.setText(day.getDate() + "  " + text + "  " + day.getLowTemp() + "° ~ " + day.getHighTemp() + "°");
            days.addView(row);
        }
    }

    @Override
    protected void onDestroy() {
        weatherPresenter.detachView();
        weatherPresenter.onDestroy();
        // Posted on every destruction, whether it comes from the back button or from the system.
        EventBus.getDefault().post(new SecondPageFinishEvent());
        super.onDestroy();
    }
}
