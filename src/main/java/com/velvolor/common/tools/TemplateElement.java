/*
 * Template node that carries a public, settable Scope.
 */
package com.velvolor.common.tools;

/**
 * A node of a template's body that runs in a scope.
 */
public abstract class TemplateElement extends TemplateNode {
    public Scope scope;

    public void setScope(Scope scope) {
        this.scope = scope;
    }

    /**
     * The name of a numbered container, as its canonical form shows it.
     */
    public static String indexToName(int index) {
        // Example: index 3 gives "#3".
        return "#" + index;
    }
}
