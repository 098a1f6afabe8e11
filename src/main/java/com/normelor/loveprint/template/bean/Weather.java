/*
 * Keeps a single nullable Long id, filled by the one-argument constructor or setId.
 */
package com.normelor.loveprint.template.bean;

/**
 * greenDAO entity of table "WEATHER".
 */
public class Weather {
    private Long id;

    public Weather(Long id) {
        this.id = id;
    }

    public Weather() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
