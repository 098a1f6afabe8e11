package com.velvolor.common.tools;

import freemarker.template.TemplateModel;
import java.util.Collection;

public final class CollectionAdapterFactory implements ElementFactoryBase {

    @Override
    public TemplateModel wrap(Object sink, WrapperContext type) {
        // Throws ClassCastException unless sink is a Collection and type is an ElementCallback.
        return new CollectionAdapter((Collection) sink, (ElementCallback)type);
    }
}
