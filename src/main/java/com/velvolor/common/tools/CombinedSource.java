package com.velvolor.common.tools;

import freemarker.cache.TemplateLoader;

/** 
 * Combines {@link TemplateLoader} and {@link TemplateStore} in one type.
 */
public interface CombinedSource extends TemplateLoader, TemplateStore {
}
