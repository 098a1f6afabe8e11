package com.velvolor.common.tools;

import freemarker.template.TemplateModel;
import org.python.core.PyObject;

/**
 * wrapper factory of {@link org.python.core.PyObject}
 */
public final class PyObjectWrapperFactory implements ElementFactoryBase {
    @Override
    public TemplateModel wrap(Object raw, WrapperContext context) {
        // Throws ClassCastException unless raw is a PyObject and context is a PyWrapperConfig.
        return new PyObjectWrapper((PyObject) raw, (PyWrapperConfig) context);
    }

}
