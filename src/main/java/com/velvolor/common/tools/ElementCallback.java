package com.velvolor.common.tools;

import freemarker.ext.beans.BeansWrapper;

/**
 * A beans wrapper usable where an object wrapper is asked for.
 */
public class ElementCallback extends BeansWrapper {
}
