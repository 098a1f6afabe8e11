/*
 * Describes a text marker drawn on an AMap 2D map at a LatLng. It holds its stacking order,
 * visibility, anchor and styled text appearance, plus a free-form tag, and renders itself onto a
 * Canvas in draw.
 */
package com.velvolor.common.tools;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.amap.api.maps2d.model.LatLng;

public interface MapMarker {
    void remove();

    float getZIndex();

    void setZIndex(float zIndex);

    void setPosition(LatLng latLng);

    LatLng getPosition();

    void setVisible(boolean visible);

    boolean isVisible();

    void setAnchor(int left, int top);

    int getMaxWidth();

    int getMaxHeight();

    void setText(String text);

    String getText();

    void setBackgroundColor(int color);

    int getBackgroundColor();

    void setStrokeColor(int color);

    int getStrokeColor();

    void setFontSize(float fontSize);

    float getFontSize();

    void setFontColor(int color);

    int getFontColor();

    void setTypeface(Typeface typeface);

    Typeface getTypeface();

    void setTag(Object tag);

    Object getTag();

    void draw(Canvas canvas);
}
