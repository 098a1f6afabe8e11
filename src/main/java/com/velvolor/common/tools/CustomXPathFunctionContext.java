/*
 * Final Jaxen XPathFunctionContext subclass that adds no members or behavior.
 */
package com.velvolor.common.tools;

import org.jaxen.XPathFunctionContext;

public final class CustomXPathFunctionContext extends XPathFunctionContext {
}
