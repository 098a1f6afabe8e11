package com.velvolor.common.tools;

/**
 * An object that carries its own template value.
 */
public interface ModelAdapter {
    TemplateValue getModel();
}
