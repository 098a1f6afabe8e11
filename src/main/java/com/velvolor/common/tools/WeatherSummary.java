/*
 * A data holder Gson fills from the "today" object; only some fields have setters, and
 * WeatherPresenter reads temp, weather and wind to build the spoken text.
 */
package com.velvolor.common.tools;

/**
 * Today's weather: current temperature, weather, wind, the day's range and the update time.
 */
public class WeatherSummary {

    /**
     * Text as sent, possibly with a degree sign that WeatherPresenter strips.
     */
    public String temp;
    public String tempRange;
    public String weather;
    public String wind;
    public String updateTime;

    public String getTemp() {
        return temp;
    }

    public String getTempRange() {
        return tempRange;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
