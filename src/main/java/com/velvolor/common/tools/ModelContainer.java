/*
 * ClassModel is an inner, non-static class, so every instance needs an enclosing ModelContainer.
 * Its items array is kept by reference, so later changes to the array show through.
 */
package com.velvolor.common.tools;

/**
 * Holds models of lists of objects shown by name.
 */
public class ModelContainer {
    /**
     * A list model whose items are shown by the names toName gives them.
     */
    public abstract class ClassModel {
        public final Object[] items;

        public ClassModel(Object[] items) {
            this.items = items;
        }

        public abstract String toName(Object o);
    }
}
