package com.velvolor.common.tools;

/**
 * Makes a template value for an object of the kind it serves.
 */
public interface ElementFactoryBase {
    TemplateValue wrap(Object object, WrapperContext context);
}
