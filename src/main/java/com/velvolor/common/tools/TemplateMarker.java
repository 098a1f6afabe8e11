package com.velvolor.common.tools;

/**
 * A node where walks to the first or last descendant stop.
 */
public interface TemplateMarker {
}
