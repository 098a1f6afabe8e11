/*
 * Abstract expression that evaluates to either a TemplateModel or a boolean against the current
 * environment; subclasses supply both forms.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/**
 * An expression of a template, evaluated against the environment it runs in.
 */
public abstract class TemplateExpression {
    public abstract TemplateModel evaluate(Environment env) throws TemplateException;

    public abstract boolean evaluateToBoolean(Environment env) throws TemplateException;
}
