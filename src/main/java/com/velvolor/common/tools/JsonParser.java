/*
 * Adds nothing; the private constructor blocks instances, and callers use the inherited static
 * methods.
 */
package com.velvolor.common.tools;

/**
 * Another name of JsonHelper.
 */
public final class JsonParser extends JsonHelper {
    private JsonParser() {
    }
}
