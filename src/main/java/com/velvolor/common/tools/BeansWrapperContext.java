package com.velvolor.common.tools;

import freemarker.ext.beans.BeansWrapper;

/**
 * A beans wrapper usable where a wrapper context is asked for.
 */
public class BeansWrapperContext extends BeansWrapper implements WrapperContext {
}
