/*
 * Resolves type arguments of generic return types: getResponseType requires a ParameterizedType
 * and takes its first argument through getParameterUpperBound, which replaces a wildcard with its
 * first upper bound, while getRawType strips generics down to a Class.
 */
package com.velvolor.common.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * Reads generic types as call adapters need them.
 */
public final class TypeUtils {
    /**
     * The upper bound of the type argument at index (a wildcard gives its bound).
     */
    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        Type[] types = type.getActualTypeArguments();
        // A negative or too-large index fails with the valid half-open range in the message, e.g.
        // index 1 on Call<Foo> reports "[0,1)".
        if (index < 0 || index >= types.length) {
            throw new IllegalArgumentException("Index " + index + " not in range [0," + types.length + ") for " + type);
        }
        Type paramType = types[index];
        // For Call<? extends Foo> this yields Foo; for an unbounded Call<?> the upper bound is
        // Object.
        return paramType instanceof WildcardType ? ((WildcardType) paramType).getUpperBounds()[0] : paramType;
    }

    public static Class<?> getRawType(Type type) {
        if (type instanceof Class<?>) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables, wildcards and generic array types are all rejected here.
        throw new IllegalArgumentException("Unexpected type " + type);
    }

    /**
     * The response type of a call type such as Call&lt;Foo&gt;: Foo.
     */
    public static Type getResponseType(Type returnType) {
        // A raw Call is a plain Class with no argument to read, so it fails here.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        return getParameterUpperBound(0, (ParameterizedType) returnType);
    }
}
