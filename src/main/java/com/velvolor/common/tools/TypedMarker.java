/*
 * Generic marker interface with no methods that carries only a type parameter.
 */
package com.velvolor.common.tools;

public interface TypedMarker<T> {

}
