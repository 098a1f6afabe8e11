package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.SimpleNumber;
import freemarker.template.TemplateException;

public class IncrementFunction extends BaseFunction {

    @Override
    public ElementAdapter evaluate(TemplateCall.TemplateArguments templateArguments, Environment environment)
            throws TemplateException {
        return new SimpleNumber(templateArguments.getValue() + 1);
    }
}
