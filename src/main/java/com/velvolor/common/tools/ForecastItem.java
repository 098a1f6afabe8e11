/*
 * A plain holder for one forecast day, filled through setters or the public fields; no value is
 * checked or converted.
 */
package com.velvolor.common.tools;

/**
 * One forecast day. weather is empty when the day and night weather are given apart.
 */
public class ForecastItem {

    public String date;
    /**
     * weekday has a setter but no getter, so it is read from the field.
     */
    public String weekday;
    public String weather;
    /**
     * dayWeather, nightWeather and temp have getters only, so they can be set only through their
     * public fields.
     */
    public String dayWeather;
    public String nightWeather;
    public String highTemp;
    public String lowTemp;
    public String temp;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public void setHighTemp(String highTemp) {
        this.highTemp = highTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public void setLowTemp(String lowTemp) {
        this.lowTemp = lowTemp;
    }

    public String getTemp() {
        return temp;
    }
}
