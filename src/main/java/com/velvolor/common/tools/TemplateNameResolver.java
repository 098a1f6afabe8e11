/*
 * Passes a template name and its parent name unchanged to the given format's resolve method and
 * returns its result.
 */
package com.velvolor.common.tools;

import freemarker.template.MalformedTemplateNameException;

public class TemplateNameResolver {
	public static String resolveName(TemplateNameFormat tnf, String name, String parentName) throws MalformedTemplateNameException {
        return tnf.resolve(name, parentName);
    }
	}
