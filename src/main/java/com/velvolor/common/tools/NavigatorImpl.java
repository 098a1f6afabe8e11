package com.velvolor.common.tools;

import org.jaxen.dom.DocumentNavigator;

/**
 * Walks W3C DOM nodes for XPath evaluation.
 */
public class NavigatorImpl extends DocumentNavigator {
}
