package com.velvolor.common.tools;

/** 
 * Combines {@link TemplateLoader} and {@link TemplateStore} in one type.
 */
public interface CombinedSource extends TemplateLoader, TemplateStore {
}
