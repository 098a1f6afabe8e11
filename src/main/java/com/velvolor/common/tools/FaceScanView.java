/*
 * Callbacks that FaceScanPresenter always calls on the main thread; it passes 0 for both extras of
 * onScanResult.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.bean.face.BaseFaceScanBean;

/**
 * What FaceScanPresenter reports to its page.
 */
public interface FaceScanView {
    void onScanResult(boolean success, int tipRes, int extra1, int extra2);

    void onScanError(Exception e);

    void onScanFailed();

    void onFaceScanned(BaseFaceScanBean bean);
}
