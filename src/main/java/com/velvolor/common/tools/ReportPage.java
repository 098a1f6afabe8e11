/*
 * Implementations supply names, keys and a face count, and are called back around path changes,
 * sharing, saving and resuming.
 */
package com.velvolor.common.tools;

/**
 * A result page that SharePanel hands its effect image to.
 */
public interface ReportPage {
    void onPathChanged(boolean rebuildBitmap, String faceImagePath);

    String getPageName();

    int getFaceCount();

    String getResultKey();

    boolean autoFaceDetect();

    String getStatisticKey();

    String getCaptureItem();

    void onShareEnd(String channel);

    void onSaveStart(String action);

    void onSaveEnd(String action);

    void onPageResumed();
}
