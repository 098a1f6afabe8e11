/*
 * Bridges Jaxen XPath variable lookups to FreeMarker: a variable is looked up by local name in the
 * template environment of the current thread and deep-unwrapped into a plain Java object.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.utility.DeepUnwrap;
import freemarker.template.utility.UndeclaredThrowableException;
import org.jaxen.UnresolvableException;
import org.jaxen.VariableContext;

/**
 * Resolves XPath variables to the running template's variables, unwrapped to plain values.
 */
public class VariableContextImpl implements VariableContext {
    @Override
    public Object getVariableValue(String namespaceURI, String prefix, String localName) throws UnresolvableException {
        try {
            // The namespace URI and prefix are ignored, so $a and $p:a resolve to the same
            // template variable.
            TemplateModel model = Environment.getCurrentEnvironment().getVariable(localName);
            if (model == null) {
                throw new UnresolvableException("Variable \"" + localName + "\" not found.");
            }
            return DeepUnwrap.unwrap(model);
        } catch (TemplateModelException e) {
            // The checked TemplateModelException is wrapped unchecked because this method may only
            // declare UnresolvableException.
            throw new UndeclaredThrowableException(e);
        }
    }
}
