package com.velvolor.common.tools;

/**
 * Provides the extension schema instances.
 */
public final class SchemaLoader {

    public static final ExtensionSchema<?> FULL = new ClearcutExtensionSchema();
    /**
     * Resolved once at class load. It is null when the class is absent or cannot be constructed,
     * because every exception is swallowed.
     */
    public static final ExtensionSchema<?> SCHEMA = loadFullSchema();

    public static ExtensionSchema<?> loadFullSchema() {
        try {
            return (ExtensionSchema<?>)
                    Class.forName("com.google.protobuf.ExtensionSchemaFull")
                            .getDeclaredConstructor()
                            .newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static ExtensionSchema<?> getFullSchema() {
        return FULL;
    }

    /**
     * Gets the schema loaded at runtime.
     *
     * @return the schema.
     * @throws IllegalStateException if the full runtime is not linked.
     */
    public static ExtensionSchema<?> requireSchema() {
        // Callers that need the reflected schema fail here rather than later on a null.
        if (SCHEMA != null) {
            return SCHEMA;
        }
        throw new IllegalStateException("Protobuf runtime is not correctly loaded."
        );
    }
}
