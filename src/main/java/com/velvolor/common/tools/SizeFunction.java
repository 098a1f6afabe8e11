/*
 * Template function that wraps args.size() in a SimpleNumber, so templates get the argument count
 * as a number.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.SimpleNumber;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

/**
 * 以数字形式返回参数的 size()
 */
public class SizeFunction extends TemplateFunction {
    @Override
    public TemplateModel evaluate(TemplateCall.Arguments args, Environment env) throws TemplateException {
        return new SimpleNumber(args.size());
    }
}
