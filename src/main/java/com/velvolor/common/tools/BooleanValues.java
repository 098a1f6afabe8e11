/*
 * Two shared instances stand for true and false. The private constructor means no others exist, so
 * callers can compare these values by reference.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateBooleanModel;
import freemarker.template.TemplateModel;

/**
 * The two boolean values a template test or boolean expression yields.
 */
public final class BooleanValues implements TemplateModel, TemplateBooleanModel {
    public static final BooleanValues TRUE = new BooleanValues(true);
    public static final BooleanValues FALSE = new BooleanValues(false);
    private final boolean value;

    private BooleanValues(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getAsBoolean() {
        return value;
    }
}
