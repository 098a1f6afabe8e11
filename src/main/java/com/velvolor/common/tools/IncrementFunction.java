/*
 * Template function returning the call's argument value plus one, wrapped as a FreeMarker
 * SimpleNumber; the environment is not consulted.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.SimpleNumber;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

public class IncrementFunction extends TemplateFunction {

    @Override
    public TemplateModel evaluate(TemplateCall.Arguments templateArguments, Environment environment)
            throws TemplateException {
        return new SimpleNumber(templateArguments.getValue() + 1);
    }
}
