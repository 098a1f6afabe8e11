/*
 * fail() never returns normally because it always throws fa, so its generic result type fits any
 * caller.
 */
package com.velvolor.common.tools;

import com.amap.api.col._2sl.fa;

public final class ObjectFetchUtils {

    public static <T> T fail() throws fa {
        throw new fa("获取对象错误");
    }
}
