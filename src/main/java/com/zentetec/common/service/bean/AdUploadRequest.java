/*
 * A bare request body with public fields and no behavior; adPros is an untyped List.
 */
package com.zentetec.common.service.bean;

import java.util.List;

/**
 * Body of an ad report upload: the device and one map of properties per ad.
 */
public class AdUploadRequest {
    public List adPros;
    public String device_code;
}
