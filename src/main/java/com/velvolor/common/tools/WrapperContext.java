package com.velvolor.common.tools;

import freemarker.template.ObjectWrapper;

/**
 * The object wrapper that turns plain objects into template values.
 */
public interface WrapperContext extends ObjectWrapper {
    ObjectWrapper wrapper = ObjectWrapper.DEFAULT_WRAPPER;
}
