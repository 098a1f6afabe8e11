/*
 * Interface that declares no methods, so implementing it adds no obligations.
 */
package com.velvolor.common.tools;

public interface Marker {
}
