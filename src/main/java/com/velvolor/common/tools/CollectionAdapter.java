/*
 * Wraps a Java collection for FreeMarker through CollectionModel, using the given BeansWrapper to
 * wrap the elements handed to templates.
 */
package com.velvolor.common.tools;

import freemarker.ext.beans.BeansWrapper;
import freemarker.ext.beans.CollectionModel;
import freemarker.template.TemplateModel;
import java.util.Collection;

/**
 * A collection seen as a template value.
 */
public class CollectionAdapter extends CollectionModel implements TemplateModel {
    public CollectionAdapter(Collection collection, BeansWrapper wrapper) {
        super(collection, wrapper);
    }
}
