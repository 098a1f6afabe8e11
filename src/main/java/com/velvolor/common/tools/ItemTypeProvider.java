/*
 * An item returns an int view type for the adapter to pick its layout.
 */
package com.velvolor.common.tools;

/**
 * A list item that tells which view type shows it.
 */
public interface ItemTypeProvider {
    int getItemType();
}
