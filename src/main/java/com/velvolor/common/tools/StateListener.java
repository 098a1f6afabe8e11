/*
 * Callback interface for a shape-editing session's lifecycle, events, clicks and dismissal.
 */
package com.velvolor.common.tools;

public interface StateListener {
    void onPrepared();

    void onEvent(int what, EditableShape shape);

    void onClick(EditableShape shape);

    void onDismiss(EditableShape editableShape, boolean success);

    void onPause();

    void onResume();

    void onComplete();
}
