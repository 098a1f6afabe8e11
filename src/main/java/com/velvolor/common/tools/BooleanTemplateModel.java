/*
 * Turns a boolean expression into a template model by evaluating it with evaluateToBoolean and
 * returning the shared BooleanValues TRUE or FALSE constant.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

public abstract class BooleanTemplateModel extends TemplateExpression {

    @Override
    public TemplateModel evaluate(Environment env) throws TemplateException {
        return evaluateToBoolean(env) ? BooleanValues.TRUE : BooleanValues.FALSE;
    }
}
