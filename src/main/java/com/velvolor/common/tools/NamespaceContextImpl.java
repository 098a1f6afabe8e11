/*
 * Maps Jaxen XPath prefixes to URIs through FreeMarker's current Environment, which is bound to
 * the thread processing a template. It therefore works only while a template is being processed on
 * the calling thread. The default prefix maps to the environment's default namespace, and any
 * other prefix to that environment's declaration.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.Template;
import org.jaxen.NamespaceContext;

/**
 * Resolves XPath namespace prefixes through the running template's namespace declarations.
 */
public class NamespaceContextImpl implements NamespaceContext {
    @Override
    public String translateNamespacePrefixToUri(String prefix) {
        Environment env = Environment.getCurrentEnvironment();
        return prefix.equals(Template.DEFAULT_NAMESPACE_PREFIX) ? env.getDefaultNS() : env.getNamespaceForPrefix(prefix);
    }
}
