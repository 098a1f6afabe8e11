/*
 * Single-method interface that takes a node and an XPath expression and returns the result as a
 * TemplateModel.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;

/**
 * Evaluates an XPath expression against a node for a template.
 */
public interface TemplateMethod {
    TemplateModel evaluateXPath(Object node, String xpathExpression) throws TemplateModelException;
}
