package com.velvolor.common.tools;

import org.dom4j.Element;

/**
 * An element of a schema document.
 */
public interface XmlElement extends Element {
}
