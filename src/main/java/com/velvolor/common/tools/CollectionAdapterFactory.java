package com.velvolor.common.tools;

import java.util.Collection;

public final class CollectionAdapterFactory implements ElementFactoryBase {

    @Override
    public TemplateValue wrap(Object sink, WrapperContext type) {
        // Throws ClassCastException unless sink is a Collection and type is an BeansWrapperContext.
        return new CollectionAdapter((Collection) sink, (BeansWrapperContext)type);
    }
}
