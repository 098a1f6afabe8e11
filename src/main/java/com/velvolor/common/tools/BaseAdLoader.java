package com.velvolor.common.tools;

/**
 * AdBase under the name the Pangle wrapper uses.
 */
public abstract class BaseAdLoader extends AdBase {
}
