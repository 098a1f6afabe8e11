/*
 * A plain pair of an id and a drawable name, open both as public fields and through getters.
 */
package com.velvolor.common.tools;

/**
 * A sample face photo the app ships: its id and the name of its drawable.
 */
public class FacePhoto {
    public String id;
    public String path;

    public FacePhoto(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
