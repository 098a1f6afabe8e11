/*
 * Carries a single nullable Long id, set through the one-argument constructor or setId and null
 * otherwise.
 */
package com.normelor.loveprint.template.bean;

/**
 * greenDAO entity of table "FILTER_BEAN".
 */
public class FilterBean {
    private Long id;

    public FilterBean(Long id) {
        this.id = id;
    }

    public FilterBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
