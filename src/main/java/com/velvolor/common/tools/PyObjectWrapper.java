package com.velvolor.common.tools;

import freemarker.ext.jython.JythonModel;
import org.python.core.PyObject;

/**
 * A Jython object seen as a template value.
 */
public class PyObjectWrapper extends JythonModel implements TemplateValue {
    public PyObjectWrapper(PyObject object, PyWrapperConfig wrapper) {
        super(object, wrapper);
    }
}
