package com.velvolor.common.tools;

/**
 * A node that encloses its children: walks to the first or last descendant stop at it.
 */
public interface TemplateEnclosure {
}
