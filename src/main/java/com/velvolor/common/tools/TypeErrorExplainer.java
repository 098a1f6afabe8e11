/*
 * FreeMarker TemplateModel interface that maps argument classes to an Object array.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateModel;

public interface TypeErrorExplainer extends TemplateModel {

   Object[] explainTypeError(Class[] argTypes);
}
