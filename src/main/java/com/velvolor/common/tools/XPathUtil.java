/*
 * Compiles XPath expressions through the shared dom4j DocumentFactory singleton; a malformed
 * expression raises InvalidXPathException.
 */
package com.velvolor.common.tools;

import org.dom4j.DocumentFactory;
import org.dom4j.InvalidXPathException;
import org.dom4j.XPath;

public final class XPathUtil {
    public static XPath compileXPath(String xpathString) throws InvalidXPathException {
        return getFactory().createXPath(xpathString);
    }

    public static DocumentFactory getFactory() {
        return DocumentFactory.getInstance();
    }
}
