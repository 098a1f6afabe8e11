// Stand-in for com.amap.api.col._2sl.fa (AMap SDK internal, not in map2d 6.0.0): the SDK's
// checked exception.
package com.amap.api.col._2sl;

public class fa extends Exception {
    public fa(String message) {
        super(message);
    }
}
