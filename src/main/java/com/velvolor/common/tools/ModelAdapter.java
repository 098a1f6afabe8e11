/*
 * Lets an object supply the FreeMarker TemplateModel that stands for it in templates.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateModel;

/**
 * An object that carries its own template value.
 */
public interface ModelAdapter {
    TemplateModel getModel();
}
