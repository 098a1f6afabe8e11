package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

/**
 * An expression of a template, evaluated against the environment it runs in.
 */
public abstract class TemplateExpression {
    public abstract TemplateValue evaluate(Environment env) throws TemplateException;

    public abstract boolean evaluateToBoolean(Environment env) throws TemplateException;
}
