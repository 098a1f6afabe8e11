package com.velvolor.common.tools;

import java.util.Collection;

public final class CollectionAdapterFactory implements ElementFactoryBase {

    @Override
    public TemplateValue wrap(Object object, WrapperContext context) {
        // Throws ClassCastException unless object is a Collection and context is a BeansWrapperContext.
        return new CollectionAdapter((Collection) object, (BeansWrapperContext)context);
    }
}
