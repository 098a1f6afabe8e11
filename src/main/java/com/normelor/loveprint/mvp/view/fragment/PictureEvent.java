/*
 * Carries one pick result in two public fields the constructor sets; readers check success before
 * trusting path.
 */
package com.normelor.loveprint.mvp.view.fragment;

/**
 * A picture picked for the magnifier: success with its path (a file path or content URI), or a
 * failed pick.
 */
public class PictureEvent {
    public boolean success;
    public String path;

    public PictureEvent(boolean success, String path) {
        this.success = success;
        this.path = path;
    }
}
