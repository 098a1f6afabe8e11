/*
 * Holds only a nullable Long id; the no-argument constructor leaves it null, and the other
 * constructor sets it.
 */
package com.normelor.loveprint.template.bean;

/**
 * greenDAO entity of table "AIR_QUALITY_LIVE".
 */
public class AirQualityLive {
    private Long id;

    public AirQualityLive(Long id) {
        this.id = id;
    }

    public AirQualityLive() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
