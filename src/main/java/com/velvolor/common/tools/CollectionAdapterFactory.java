package com.velvolor.common.tools;

import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;
import java.util.Collection;

public final class CollectionAdapterFactory implements ElementFactoryBase {

    @Override
    public TemplateModel wrap(Object sink, ObjectWrapper type) {
        // Throws ClassCastException unless sink is a Collection and type is an ElementCallback.
        return new CollectionAdapter((Collection) sink, (ElementCallback)type);
    }
}
