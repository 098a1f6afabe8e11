/*
 * Wraps just a nullable Long id; it is null after the no-argument constructor and otherwise holds
 * what was passed.
 */
package com.normelor.loveprint.template.bean;

/**
 * greenDAO entity of table "WEATHER_FORECAST".
 */
public class WeatherForecast {
    private Long id;

    public WeatherForecast(Long id) {
        this.id = id;
    }

    public WeatherForecast() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
