package com.velvolor.common.tools;

/**
 * The record of listeners an initializer registers with.
 */
public interface ListenerRecord {
}
