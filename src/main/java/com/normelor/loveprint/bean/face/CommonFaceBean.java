/*
 * The four int edges of a face rectangle: the width is right minus left and the height is bottom
 * minus top.
 */
package com.normelor.loveprint.bean.face;

import com.normelor.base.framework.BaseEntity;

/**
 * A face found on the device: its bounds in the photo's pixels.
 */
public class CommonFaceBean extends BaseEntity {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
