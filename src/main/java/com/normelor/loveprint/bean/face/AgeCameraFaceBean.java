/*
 * A server face-scan answer that adds a sex code and an ethnicity string to the inherited face
 * flag.
 */
package com.normelor.loveprint.bean.face;

/**
 * Face-scan answer for the younger-self action (code 3): sex 0 male, 1 female, and ethnicity.
 */
public class AgeCameraFaceBean extends BaseFaceScanBean {
    public int sex;
    public String ethnicity;
}
