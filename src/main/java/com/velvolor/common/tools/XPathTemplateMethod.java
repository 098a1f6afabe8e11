/*
 * Evaluates an XPath expression against a node for templates, using Jaxen's DOM navigator and
 * shared namespace, variable and function contexts. Compiled expressions are kept in a shared map
 * obtained from cacheHolder, keyed by expression text, so each distinct expression is compiled
 * once and reused. A single match is wrapped directly; any other count, including none, becomes a
 * SimpleSequence. Jaxen errors become TemplateModelException, and a TemplateModelException wrapped
 * in UndeclaredThrowableException is unwrapped and rethrown.
 */
package com.velvolor.common.tools;

import freemarker.template.ObjectWrapper;
import freemarker.template.SimpleSequence;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelException;
import freemarker.template.utility.UndeclaredThrowableException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jaxen.BaseXPath;
import org.jaxen.FunctionContext;
import org.jaxen.JaxenException;
import org.jaxen.NamespaceContext;
import org.jaxen.Navigator;
import org.jaxen.VariableContext;
import org.jaxen.dom.DocumentNavigator;

public class XPathTemplateMethod implements TemplateMethod {
    public static final CacheHolder cacheHolder = new CacheHolderImpl(1);
    public static final ArrayList emptyNodes = new ArrayList();
    public static final NamespaceContext namespaceContext = new NamespaceContextImpl();
    public static final VariableContext variableContext = new VariableContextImpl();
    public static final FunctionContext functionContext = new CustomXPathFunctionContext();
    public static final Navigator navigator;

    static {
        new CacheHolder(1);
        navigator = new DocumentNavigator();
    }

    @Override
    public TemplateModel evaluateXPath(Object node, String xpathExpression) throws TemplateModelException {
        try {
            // Compiled expressions are cached by their source text.
            Map xpathCache = (Map) cacheHolder.toMap();
            BaseXPath path;
            // Lookup and insertion share the map's lock so the check-then-put cannot interleave
            // between threads.
            synchronized (xpathCache) {
                path = (BaseXPath) xpathCache.get(xpathExpression);
                if (path == null) {
                    path = new BaseXPath(xpathExpression, navigator);
                    path.setNamespaceContext(namespaceContext);
                    path.setFunctionContext(functionContext);
                    path.setVariableContext(variableContext);
                    xpathCache.put(xpathExpression, path);
                }
            }

            // A null node is replaced by an empty list, so evaluation runs with no context nodes
            // instead of passing null to Jaxen.
            List nodes = path.selectNodes(node == null ? emptyNodes : node);
            if (nodes.size() == 1) {
                return ObjectWrapper.DEFAULT_WRAPPER.wrap(nodes.get(0));
            }

            return new SimpleSequence(nodes, ObjectWrapper.DEFAULT_WRAPPER);
        } catch (UndeclaredThrowableException e) {
            Throwable cause = e.getUndeclaredThrowable();
            if (cause instanceof TemplateModelException) {
                throw (TemplateModelException) cause;
            } else {
                // Any other wrapped cause propagates as the original UndeclaredThrowableException.
                throw e;
            }
        } catch (JaxenException e) {
            throw new TemplateModelException(e);
        }
    }
}
