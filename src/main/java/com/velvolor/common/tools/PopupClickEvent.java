/*
 * Immutable event; funId names the popup's feature, and closed is true when the popup was
 * dismissed rather than opened.
 */
package com.velvolor.common.tools;

/**
 * A home popup (feature guide) was answered: closed, or its feature opened.
 */
public class PopupClickEvent {
    public final int funId;
    public final boolean closed;

    public PopupClickEvent(int funId, boolean closed) {
        this.funId = funId;
        this.closed = closed;
    }
}
