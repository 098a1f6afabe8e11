/*
 * The constructor picks the kind of item. The uri one may mark the item as the original, and the
 * icon one always makes an effect with original false. getEffectId returns the same id as getId,
 * and isUnlocked mirrors original, so only the original counts as unlocked.
 */
package com.velvolor.common.tools;

/**
 * An effect on a result page (the result pages' effect item): the original photo, shown by its
 * URI and always free, or an effect shown by its icon.
 */
public class FilterItem {
    public final int id;
    public String uri;
    /**
     * Stays 0 for items built with a uri unless setIcon is called.
     */
    public int icon;
    public final String name;
    public final boolean original;

    public FilterItem(int id, String uri, String name, boolean original) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.original = original;
    }

    public FilterItem(int id, int icon, String name) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.original = false;
    }

    public int getId() {
        return id;
    }

    public int getEffectId() {
        return id;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isOriginal() {
        return original;
    }

    public boolean isUnlocked() {
        return original;
    }
}
