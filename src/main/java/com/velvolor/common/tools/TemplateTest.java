/*
 * Abstract test holding a public target expression; evalValue evaluates the target directly.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/**
 * A test applied to a target expression; the target may be set after construction.
 */
public abstract class TemplateTest {
    public TemplateExpression target;

    public TemplateTest(TemplateExpression target) {
        this.target = target;
    }

    public abstract TemplateModel evalModel(Environment env) throws TemplateException;

    public abstract boolean evalBoolean(Environment env) throws TemplateException;

    public TemplateModel evalValue(Environment env) throws TemplateException {
        // target must be set before this is called, or a NullPointerException follows.
        return target.evaluate(env);
    }
}
