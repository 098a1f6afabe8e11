package com.velvolor.common.tools;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;
import java.util.Collection;

public final class CollectionAdapterFactory implements ElementFactoryBase {

    @Override
    public TemplateModel wrap(Object object, ObjectWrapper context) {
        // Throws ClassCastException unless object is a Collection and context is a BeansWrapper.
        return new CollectionAdapter((Collection) object, (BeansWrapper)context);
    }
}
