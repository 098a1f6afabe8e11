package com.velvolor.common.tools;

/**
 * A place templates are kept.
 */
public interface TemplateStore {
}
