/*
 * Describes one home-screen material item by a type int, a string id, a URL path and a list
 * position, with plain getters and setters that do no checks.
 */
package com.normelor.loveprint.bean;

import com.normelor.base.framework.BaseEntity;

public class HomeMaterialBean extends BaseEntity {

    public int type;
    public String id;
    public String urlPath;
    public int position;

    public HomeMaterialBean(int type, String id, String urlPath, int position) {
        this.type = type;
        this.id = id;
        this.urlPath = urlPath;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    /**
     * Leaves position at its default of 0, so items built this way all report position 0 until
     * setPosition is called.
     */
    public HomeMaterialBean(int type, String id, String urlPath) {
        this.type = type;
        this.id = id;
        this.urlPath = urlPath;
    }

}
