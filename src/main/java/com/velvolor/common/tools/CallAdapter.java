package com.velvolor.common.tools;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Converts a {@link Call} to the desired {@linkplain #responseType() response type}. */
public interface CallAdapter<R, T> {
    /** Returns the value type that this adapter produces. */
    Type responseType();
  
    /**
     * Wraps the given call into the adapter's target type T.
     */
    T adapt(Call<R> call);


  /**
   * Creates adapters for a return type; the static helpers only delegate to TypeUtils.
   */
  abstract class Factory {
    public abstract CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
      return TypeUtils.getParameterUpperBound(index, type);
    }

    public static Class<?> getRawType(Type type) {
      return TypeUtils.getRawType(type);
    }
  }
}
