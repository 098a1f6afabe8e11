/*
 * Both methods default to doing nothing, so an implementer overrides only what it needs.
 */
package com.velvolor.common.tools;

/**
 * A view of WeatherPresenter: gets the weather and the update that brought it.
 */
public interface WeatherView {

    default void updateWeather(WeatherInfo weather) {
    }

    default void onWeatherDataChanged(WeatherUpdateEvent event) {
    }
}
