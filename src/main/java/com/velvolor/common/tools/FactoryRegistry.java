/*
 * Combines several message factories into one, handing each class lookup to the first registered
 * factory that reports support for it. Constructor argument order therefore sets priority when
 * factories overlap.
 */
package com.velvolor.common.tools;

public final class FactoryRegistry implements MessageFactory {

    public MessageFactory[] factories;

    public FactoryRegistry(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo factoryFor(Class<?> clazz) {

        for (MessageFactory factory : this.factories) {
            if (factory.isSupported(clazz)) {
                return factory.factoryFor(clazz);
            }
        }

        // Reached when no factory claims the class, including when the registry was built with no
        // factories.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }
}
