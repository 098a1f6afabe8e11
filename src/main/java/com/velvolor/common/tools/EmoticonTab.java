/*
 * Holds a tab's title and selection flag; selected starts false.
 */
package com.velvolor.common.tools;

/**
 * One tab of the emoticon tab strip.
 */
public class EmoticonTab {
    public String title;
    public boolean selected;

    public EmoticonTab(String title) {
        this.title = title;
    }
}
