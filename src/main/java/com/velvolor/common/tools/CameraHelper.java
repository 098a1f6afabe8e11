/*
 * Finds cameras through the android.hardware.Camera API; the Context arguments are not used.
 */
package com.velvolor.common.tools;

import android.content.Context;
import android.hardware.Camera;

public class CameraHelper {

    public static int countCameras(Context ctx) {
        return Camera.getNumberOfCameras();
    }

    /**
     * The back camera's id, else the first camera's.
     */
    public static int findCameraId(Context ctx) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        // Also returned when the device has no camera at all, so 0 does not prove that a camera
        // exists.
        return 0;
    }
}
