package com.velvolor.common.tools;

/**
 * AdBase under the name the GDT wrapper uses.
 */
public abstract class BaseAdAdapter extends AdBase {
}
