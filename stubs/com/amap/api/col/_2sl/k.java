// Stand-in for com.amap.api.col._2sl.k (AMap SDK internal, not in map2d 6.0.0): the AR type a
// listener registry is made for.
package com.amap.api.col._2sl;

public class k {
}
