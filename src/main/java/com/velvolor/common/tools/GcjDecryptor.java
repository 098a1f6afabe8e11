/*
 * Inverts a coordinate offset by guessing the source point, running the forward formula in
 * calcDelta on that guess, and correcting the guess from the result. decrypt and decryptPoint both
 * end in decryptIterative, which runs exactly two correction passes from fixed starting offsets.
 * Each computed coordinate is rounded to eight decimals.
 */
package com.velvolor.common.tools;

import com.amap.api.maps2d.model.LatLng;

import java.math.BigDecimal;

public final class GcjDecryptor {

    public static LatLng decrypt(LatLng target) {
        if(target == null) return null;
        return decryptPoint(target);
    }

    //  计算角度修正量
    public static double calcAngleOffset(double x){
        // For x = 0 this is cos(0) * 3e-06 = 3e-06, and the result always lies within ±3e-06.
        return Math.cos(x * 3000.0 * 0.017453292519943295) * 3e-06;
    }
    //  计算半径修正量
    public static double calcRadiusOffset(double y){
        // For y = 0 this is 0, and the result always lies within ±2e-05.
        return Math.sin(y * 3000.0 * 0.017453292519943295) * 2e-05;
    }
    //  去除多余的精度
    public static double roundToEightDigits(double coordinate){
        BigDecimal bd = new BigDecimal(coordinate);
        // Rounding half-up at scale 8 keeps eight decimal places before converting back to double.
        bd = bd.setScale(8,BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
    //  按偏移公式变换经纬度
    public static Coordinate calcDelta(double x, double y){
        Coordinate result = new Coordinate();
        // The angle atan2(y, x) and the radius sqrt(x² + y²) each get a small correction before
        // fixed shifts are added; calcDelta(0, 0) gives longitude 0.0065 and latitude 0.006.
        double cos = Math.cos(calcAngleOffset(x) + Math.atan2(y, x));
        double radiusOffset = calcRadiusOffset(y);
        double squareSum = x * x + y * y;
        double lon = cos * (radiusOffset + Math.sqrt(squareSum)) + 0.0065;
        double lat = Math.sin(calcAngleOffset(x) + Math.atan2(y, x)) * (calcRadiusOffset(y) + Math.sqrt(squareSum)) + 0.006;
        result.longitude = roundToEightDigits(lon);
        result.latitude = roundToEightDigits(lat);
        return result;
    }

    public static LatLng decryptIterative(LatLng target){
        LatLng result = null;
        double offsetLon = 0.006401062, offsetLat = 0.0060424805;
        for(int i = 0; i < 2; ++ i){
            result = iterationStep(target.longitude, target.latitude, offsetLon, offsetLat);
            // The next offset is the target minus this pass's result, so the second pass starts
            // from the first pass's estimate; target must be non-null here.
            offsetLon = target.longitude - result.longitude;
            offsetLat = target.latitude - result.latitude;
        }
        return result;
    }

    public static LatLng iterationStep(double preLon, double preLat, double offsetLon, double offsetLat){
        Coordinate result = new Coordinate();
        double shiftedLon = preLon - offsetLon;//  减去偏移后的经度
        double shiftedLat = preLat - offsetLat;//  减去偏移后的纬度
        Coordinate delta = calcDelta(shiftedLon, shiftedLat);
        // The result is preLon plus (guess - forward(guess)): the target corrected by how far the
        // forward formula moves the guess.
        result.longitude = roundToEightDigits(preLon + shiftedLon - delta.longitude);
        result.latitude = roundToEightDigits(preLat + shiftedLat - delta.latitude);
        return new LatLng(result.latitude, result.longitude);
    }

    public static LatLng decryptPoint(LatLng target){
        return decryptIterative(target);
    }

}
