/*
 * Holds a FreeMarker TemplateHashModel. wrap returns it as a TemplateHashModelEx, the variant that
 * can enumerate its keys, and otherwise throws UnsupportedOperationException naming the model's
 * class.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateHashModel;
import freemarker.template.TemplateHashModelEx;

/**
 * A template hash seen from plain Java code.
 */
public class HashModelWrapper {
    public final TemplateHashModel model;

    public HashModelWrapper(TemplateHashModel model) {
        this.model = model;
    }

    /**
     * The hash as one that can list its keys; a hash that cannot is refused.
     */
    public static TemplateHashModelEx wrap(HashModelWrapper holder) {
        // A null model fails the instanceof check and then throws NullPointerException at getClass
        // rather than the intended exception.
        if (holder.model instanceof TemplateHashModelEx) {
            return (TemplateHashModelEx) holder.model;
        }
        throw new UnsupportedOperationException(holder.model.getClass().getName() + " does not list its keys");
    }
}
