/*
 * Both entry points throw UnsupportedOperationException by default. A subclass overrides the form
 * it supports, and callers must use that matching form or they get the exception.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/**
 * A function a template calls, with an argument list or with one string; a function answers the
 * form it supports.
 */
public abstract class TemplateFunction {
    public TemplateModel evaluate(TemplateCall.Arguments args, Environment env) throws TemplateException {
        throw new UnsupportedOperationException();
    }

    public TemplateModel execute(String arg, Environment env) throws TemplateException {
        throw new UnsupportedOperationException();
    }
}
