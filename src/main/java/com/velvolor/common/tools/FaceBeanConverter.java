/*
 * Copies the face's bounding box edges into a new CommonFaceBean; the bean's other fields stay at
 * their defaults.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.bean.face.CommonFaceBean;

/**
 * Turns a face found on the device into the bean the result pages show.
 */
public class FaceBeanConverter {

    public static CommonFaceBean toCommonFaceBean(DetectedFace face) {
        CommonFaceBean bean = new CommonFaceBean();
        // Both face and its bounds must be non-null.
        bean.left = face.bounds.left;
        bean.top = face.bounds.top;
        bean.right = face.bounds.right;
        bean.bottom = face.bounds.bottom;
        return bean;
    }
}
