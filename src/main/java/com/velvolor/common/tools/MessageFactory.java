/*
 * Lookup contract keyed by Class; each implementation decides which types isSupported accepts and
 * what factoryFor returns for them.
 */
package com.velvolor.common.tools;

/**
 * Gives the message info of the message types it supports.
 */
public interface MessageFactory {
    boolean isSupported(Class<?> clazz);

    MessageInfo factoryFor(Class<?> clazz);
}
