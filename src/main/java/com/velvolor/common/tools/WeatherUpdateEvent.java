/*
 * Carries the WeatherInfo to both WeatherView.onWeatherDataChanged and EventBus subscribers.
 */
package com.velvolor.common.tools;

/**
 * Posted when new weather data has arrived.
 */
public class WeatherUpdateEvent {

    public final WeatherInfo weather;

    public WeatherUpdateEvent(WeatherInfo weather) {
        this.weather = weather;
    }
}
