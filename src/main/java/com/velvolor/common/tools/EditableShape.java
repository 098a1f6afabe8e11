/*
 * Gives the canvas one interface for both shape kinds. Its defaults do nothing or return null, 0
 * or 1, so each kind overrides only its own group. Callers branch on getType before using a group
 * and must allow for null rects from the other group.
 */
package com.velvolor.common.tools;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A shape on the editing canvas: an image frame with a drawn mask (ShapeEditor, type 1) or a text
 * sticker (TextSticker, type 2). Each shape is drawn from getBitmap rotated by getRotation degrees
 * about its centre; getRotationMatrix takes a touch back into the unrotated shape. The frame and the
 * sticker move, scale and rotate through members of their own, so each of those does nothing (or
 * has nothing) in the shape that lacks it.
 */
public interface EditableShape {
    Matrix getRotationMatrix();

    int getType();

    float getRotation();

    void onDestroy();

    Bitmap getBitmap();

    // The image frame: bounds with seven handles (no top-right one), four edge resizes, a pinch scale.

    default void rotateBy(float degrees) {
    }

    default void shiftBounds(float dx, float dy) {
    }

    default void setBoundsRelative(RectF rect, float originX, float originY) {
    }

    default void resizeLeftEdge(float dx) {
    }

    default void resizeRightEdge(float dx) {
    }

    default void resizeTopEdge(float dx) {
    }

    default void resizeBottomEdge(float dx) {
    }

    /**
     * Null here, so code that reads frame bounds must first check that the shape is the frame.
     */
    default RectF getBounds() {
        return null;
    }

    default RectF getLastBounds() {
        return null;
    }

    default RectF getBottomRightHandle() {
        return null;
    }

    default RectF getBottomLeftHandle() {
        return null;
    }

    default RectF getTopLeftHandle() {
        return null;
    }

    default RectF getLeftHandle() {
        return null;
    }

    default RectF getRightHandle() {
        return null;
    }

    default RectF getTopHandle() {
        return null;
    }

    default RectF getBottomHandle() {
        return null;
    }

    /**
     * These neutral defaults, no translation and a scale of 1, leave a shape that lacks them
     * unchanged in any math that uses them.
     */
    default float getTranslateX() {
        return 0;
    }

    default float getScaleFactor() {
        return 1;
    }

    /**
     * Both scale entry points do nothing by default, so a pinch on a shape without them has no
     * effect.
     */
    default void scaleByPoints(float curX, float curY, float targetX, float targetY) {
    }

    default void scaleFromCenter(float scale) {
    }

    /**
     * Empty by default; only a shape that reacts to being shown or hidden overrides it.
     */
    default void onVisibilityChanged(boolean visible) {
    }

    // The text sticker: a content box with a select/scale handle and a delete handle.

    default RectF getContentRect() {
        // All sticker rects are null by default, so hit tests on them must be guarded.
        return null;
    }

    default RectF getContentRectCopy() {
        return null;
    }

    default RectF getSelectionRect() {
        return null;
    }

    default RectF getDeleteRect() {
        return null;
    }

    default RectF getSourceRect() {
        return null;
    }

    default RectF getBufferRect() {
        return null;
    }

    default RectF getOuterRect() {
        return null;
    }

    default RectF getInnerRect() {
        return null;
    }

    default RectF getStubRect() {
        return null;
    }

    default void setScale(float scale) {
    }

    default void addRotation(float degrees) {
    }

    /**
     * Overloads the frame's rotateBy(float): this form takes the drag's previous and current
     * points instead of an angle, and it too is a no-op by default.
     */
    default void rotateBy(float oldX, float oldY, float currentX, float currentY) {
    }

    default void setBounds(RectF bounds, float centerX, float centerY) {
    }

    default void translate(float dx, float dy) {
    }

    default void setStubScale(float scale) {
    }

    default void setStubSize(float size) {
    }

    default void setStubAngle(float angle) {
    }

    default void setStubRatio(float ratio) {
    }

    default void setStubFlag(boolean flag) {
    }

    /**
     * The stub getters return 0 for shapes that do not implement them.
     */
    default float getStubValue() {
        return 0;
    }

    default float getStubLimit() {
        return 0;
    }
}
