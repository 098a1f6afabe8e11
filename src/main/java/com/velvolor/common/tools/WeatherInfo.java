/*
 * A plain data holder filled by Gson from the server JSON, matching the JSON names city, today and
 * forecasts to its public fields.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * Weather of one city: today's summary and the forecast days (the weather server's answer).
 */
public class WeatherInfo {

    public String city;
    public WeatherSummary today;
    /**
     * May be null or hold fewer than two days; WeatherPresenter.store checks both before reading
     * the second day.
     */
    public List<ForecastItem> forecasts;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setToday(WeatherSummary today) {
        this.today = today;
    }

    public List<ForecastItem> getForecasts() {
        return forecasts;
    }

    public void setForecasts(List<ForecastItem> forecasts) {
        this.forecasts = forecasts;
    }
}
