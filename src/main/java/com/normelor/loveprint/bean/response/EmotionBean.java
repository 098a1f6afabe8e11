/*
 * Holds an emotion's id and icon string, both set once in the constructor; there are no setters.
 */
package com.normelor.loveprint.bean.response;

import com.normelor.base.framework.BaseEntity;

/**
 * One emotion (expression effect): its id and the name of the drawable that shows it.
 */
public class EmotionBean extends BaseEntity {
    public String id;
    public String icon;

    public EmotionBean(String id, String icon) {
        this.id = id;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }
}
