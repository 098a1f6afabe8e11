/*
 * Abstract expression that turns itself into a string inside a template Environment and can print
 * its canonical source form.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

/**
 * An expression of a template that gives a string.
 */
public abstract class Scope {
    public abstract String evaluateToString(Environment env) throws TemplateException;

    public abstract String getCanonicalForm();
}
