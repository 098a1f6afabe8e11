package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

public abstract class BooleanTemplateModel extends TemplateExpression {

    @Override
    public TemplateValue evaluate(Environment env) throws TemplateException {
        return evaluateToBoolean(env) ? BooleanValues.TRUE : BooleanValues.FALSE;
    }
}
