/*
 * Copies only sex and ethnicity from the scan answer, so any other fields of a passed-in result
 * are kept.
 */
package com.velvolor.common.tools;

import com.normelor.loveprint.bean.face.AgeCameraFaceBean;
import com.normelor.loveprint.bean.face.AgeCameraResultBean;

/**
 * Turns the younger-self scan answer into the result the page keeps; an earlier result, when
 * given, is filled in place of a new one.
 */
public class FaceResultConverter {

    public static AgeCameraResultBean convert(AgeCameraFaceBean faceBean, AgeCameraResultBean into) {
        // With a null into, a fresh result is made; otherwise into itself is filled and returned.
        AgeCameraResultBean result = into != null ? into : new AgeCameraResultBean();
        result.sex = faceBean.sex;
        result.ethnicity = faceBean.ethnicity;
        return result;
    }
}
