package com.velvolor.common.tools;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 返回类型为 Call 时提供 CallAdapter：响应类型由 TypeUtils 求得，调用对象原样返回
 */
public final class ClassTypeAdapterFactory extends CallAdapter.Factory {

    public static final CallAdapter.Factory FACTORY = new ClassTypeAdapterFactory();

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit client) {
        // Yields null for any return type whose raw type is not Call.
        if(getRawType(returnType) != Call.class) return null;

        // Resolved once per lookup and shared by the handler created below.
        final Type retType = TypeUtils.getResponseType(returnType);

        return new CallAdapter() {
            @Override
            public Type responseType() {
                return retType;
            }

            @Override
            public Object adapt(Call call) {
                // Do Nothing, Just return itself
                passThrough(call);
                // The call is returned unchanged; only responseType distinguishes this handler.
                return call;
            }

            public Call<Object> passThrough(Call<Object> call) {
                return call;
            }
        };
    }
}
