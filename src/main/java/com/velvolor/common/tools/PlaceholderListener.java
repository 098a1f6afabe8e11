/*
 * Implements PlaceholderHandler through one handle method that receives a Placeholder.
 */
package com.velvolor.common.tools;

public class PlaceholderListener implements PlaceholderHandler {
    @Override
    public void handle(Placeholder placeholder) {
        throw null;
    }
}
