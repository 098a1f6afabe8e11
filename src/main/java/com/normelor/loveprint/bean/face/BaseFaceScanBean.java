/*
 * The base of the face-scan answers; subclasses such as AgeCameraFaceBean add their own fields
 * next to the face flag.
 */
package com.normelor.loveprint.bean.face;

import com.normelor.base.framework.BaseEntity;

/**
 * Answer of the face-scan server: whether a face was found in the photo sent.
 */
public class BaseFaceScanBean extends BaseEntity {
    public boolean face;
}
