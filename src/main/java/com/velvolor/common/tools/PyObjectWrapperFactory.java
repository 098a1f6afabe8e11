package com.velvolor.common.tools;

import freemarker.ext.jython.JythonWrapper;
import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;
import org.python.core.PyObject;

/**
 * wrapper factory of {@link org.python.core.PyObject}
 */
public final class PyObjectWrapperFactory implements ElementFactoryBase {
    @Override
    public TemplateModel wrap(Object raw, ObjectWrapper context) {
        // Throws ClassCastException unless raw is a PyObject and context is a JythonWrapper.
        return new PyObjectWrapper((PyObject) raw, (JythonWrapper) context);
    }

}
