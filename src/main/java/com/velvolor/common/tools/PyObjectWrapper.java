package com.velvolor.common.tools;

import freemarker.ext.jython.JythonModel;
import freemarker.template.TemplateModel;
import org.python.core.PyObject;

/**
 * A Jython object seen as a template value.
 */
public class PyObjectWrapper extends JythonModel implements TemplateModel {
    public PyObjectWrapper(PyObject object, PyWrapperConfig wrapper) {
        super(object, wrapper);
    }
}
