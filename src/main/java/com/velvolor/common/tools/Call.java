package com.velvolor.common.tools;

/**
 * A call to a web service that returns a response of type T.
 */
public interface Call<T> {
}
