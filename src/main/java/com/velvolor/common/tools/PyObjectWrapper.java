/*
 * Adds no behaviour: the Python object and its wrapper pass unchanged to JythonModel, which does
 * the template-facing work.
 */
package com.velvolor.common.tools;

import freemarker.ext.jython.JythonModel;
import freemarker.ext.jython.JythonWrapper;
import org.python.core.PyObject;

/**
 * A Jython object seen as a template value.
 */
public class PyObjectWrapper extends JythonModel {
    public PyObjectWrapper(PyObject object, JythonWrapper wrapper) {
        super(object, wrapper);
    }
}
