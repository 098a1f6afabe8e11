/*
 * Holds a nullable Long id and nothing else, set through its constructor or setId.
 */
package com.normelor.loveprint.template.bean;

/**
 * greenDAO entity of table "WEATHER_LIVE".
 */
public class WeatherLive {
    private Long id;

    public WeatherLive(Long id) {
        this.id = id;
    }

    public WeatherLive() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
