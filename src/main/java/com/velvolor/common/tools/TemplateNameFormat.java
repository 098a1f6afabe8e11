/*
 * Turns a name into a full name using parentName; a malformed name raises
 * MalformedTemplateNameException.
 */
package com.velvolor.common.tools;

import freemarker.template.MalformedTemplateNameException;

/**
 * Resolves a template name relative to the name of the template that refers to it.
 */
public interface TemplateNameFormat {
    String resolve(String name, String parentName) throws MalformedTemplateNameException;
}
