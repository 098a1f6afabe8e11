package com.velvolor.common.tools;

import freemarker.ext.jython.JythonWrapper;

/**
 * The Jython object wrapper as a wrapper context.
 */
public class PyWrapperConfig extends JythonWrapper implements WrapperContext {
}
