package com.velvolor.common.tools;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Implementations get a non-null resource and options; callers must handle a null return.
 */
public interface Transformer<Z, R> {
    // 实现数据源 Z 到目标值 R 的转换逻辑，返回 R 类型结果，或 null
    @Nullable
    Resource<R> transform(@NonNull Resource<Z> resource, @NonNull Options options);
}
