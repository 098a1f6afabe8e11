/*
 * Caches one MessageInfo per class in a concurrent map; the factory runs only for a class that has
 * none yet.
 */
package com.velvolor.common.tools;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the schema of each message class, made once by the message factories and then kept.
 */
public final class Protobuf {
    private static final Protobuf INSTANCE = new Protobuf();
    private final MessageFactory factory = new FactoryRegistry(MessageInfoFactory.getInstance());
    private final ConcurrentHashMap<Class<?>, MessageInfo> schemas = new ConcurrentHashMap<>();

    public static Protobuf getInstance() {
        return INSTANCE;
    }

    public MessageInfo schemaFor(Class<?> messageType) {
        MessageInfo schema = schemas.get(messageType);
        if (schema == null) {
            schema = factory.factoryFor(messageType);
            // Two threads may both build a schema; putIfAbsent keeps the first one stored, and
            // both callers return that one. A null from the factory makes putIfAbsent throw
            // NullPointerException.
            MessageInfo previous = schemas.putIfAbsent(messageType, schema);
            if (previous != null) {
                schema = previous;
            }
        }
        return schema;
    }
}
