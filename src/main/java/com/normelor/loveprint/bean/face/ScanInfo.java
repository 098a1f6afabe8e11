/*
 * A Serializable holder of image paths, so it can travel as an intent extra; callers add paths to
 * the list that getImgList returns.
 */
package com.normelor.loveprint.bean.face;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos a result page works on; the first is the one scanned.
 */
public class ScanInfo implements Serializable {
    public List<String> imgList = new ArrayList<>();

    public List<String> getImgList() {
        return imgList;
    }
}
