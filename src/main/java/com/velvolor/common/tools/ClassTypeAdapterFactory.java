package com.velvolor.common.tools;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * 返回类型为 ApiCall 时提供 CallHandler：响应类型由 TypeUtils 求得，调用对象原样返回
 */
public final class ClassTypeAdapterFactory extends CallHandler.Factory {

    public static final CallHandler.Factory FACTORY = new ClassTypeAdapterFactory();

    @Override
    public CallHandler<?, ?> get(final Type returnType, Annotation[] annotations, ApiClient client) {
        // Yields null for any return type whose raw type is not ApiCall.
        if(getRawType(returnType) != ApiCall.class) return null;

        // Resolved once per lookup and shared by the handler created below.
        final Type retType = TypeUtils.getResponseType(returnType);

        return new CallHandler() {
            @Override
            public Type responseType() {
                return retType;
            }

            @Override
            public Object adapt(ApiCall call) {
                // Do Nothing, Just return itself
                passThrough(call);
                // The call is returned unchanged; only responseType distinguishes this handler.
                return call;
            }

            public ApiCall<Object> passThrough(ApiCall<Object> call) {
                return call;
            }
        };
    }
}
