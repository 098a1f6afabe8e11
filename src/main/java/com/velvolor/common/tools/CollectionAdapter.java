package com.velvolor.common.tools;

import freemarker.ext.beans.CollectionModel;
import java.util.Collection;

/**
 * A collection seen as a template value.
 */
public class CollectionAdapter extends CollectionModel implements TemplateValue {
    public CollectionAdapter(Collection collection, BeansWrapperContext wrapper) {
        super(collection, wrapper);
    }
}
