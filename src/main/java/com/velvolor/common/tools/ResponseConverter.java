/*
 * Converts an OkHttp response into a typed value, and may throw any Throwable on failure.
 */
package com.velvolor.common.tools;

import okhttp3.Response;

public interface ResponseConverter<T> {
	T convertResponse(Response response) throws Throwable;
}
