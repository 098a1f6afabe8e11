/*
 * Returns the point unchanged unless CoordinateChecker flags it, and otherwise builds a new
 * converted LatLng; null gives null.
 */
package com.velvolor.common.tools;

import com.amap.api.maps2d.model.LatLng;

public final class CoordinateDecryptor {

    /** 坐标需要转换时返回转换结果；否则直接返回 */
    public static LatLng decrypt(LatLng target){
        if(target == null) return null;
        if(CoordinateChecker.needsConversion(target.latitude, target.longitude)){
            // convert takes longitude first, and its result is read back as [0] longitude and [1]
            // latitude.
            double[] gps = CoordinateConverter.convert(target.longitude, target.latitude);
            return new LatLng(gps[1], gps[0]);
        }
        return target;
    }


}
