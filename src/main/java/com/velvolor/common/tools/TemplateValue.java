package com.velvolor.common.tools;

import freemarker.template.TemplateModel;

/**
 * A value a template expression evaluates to (the template engine's model type).
 */
public interface TemplateValue extends TemplateModel {
}
