/*
 * Stores nothing but a nullable Long id, which stays null unless a constructor argument or setId
 * supplies one.
 */
package com.normelor.loveprint.template.bean;

/**
 * greenDAO entity of table "LIFE_INDEX".
 */
public class LifeIndex {
    private Long id;

    public LifeIndex(Long id) {
        this.id = id;
    }

    public LifeIndex() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
