package com.velvolor.common.tools;

/**
 * A request to decode an image.
 */
public interface ImageRequest {
}
