/*
 * Wraps an object as a FreeMarker TemplateModel using the given ObjectWrapper.
 */
package com.velvolor.common.tools;

import freemarker.template.ObjectWrapper;
import freemarker.template.TemplateModel;

/**
 * Makes a template value for an object of the kind it serves.
 */
public interface ElementFactoryBase {
    TemplateModel wrap(Object object, ObjectWrapper context);
}
