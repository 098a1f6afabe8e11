/*
 * Declares abstract accessors for the name, the parameters and the children. It then maps the
 * Swing TreeNode method names onto those accessors, so the template tree can be browsed as a
 * TreeNode tree.
 */
package com.velvolor.common.tools;

import freemarker.core.ParseException;
import java.util.Enumeration;
import javax.swing.tree.TreeNode;

/**
 * Base of the template tree's objects: their name, parameters and canonical form, and the tree
 * view of their children.
 */
public abstract class TemplateObject {
    public abstract String getCanonicalForm();

    public abstract String getName();

    public abstract int getParameterCount();

    public abstract Object getParameterValue(int idx);

    public abstract ParameterRole getParameterRole(int idx);

    public abstract TreeNode getChildNodeAt(int index);

    public abstract int getNodeChildCount();

    public abstract int indexOf(TreeNode node);

    public abstract Enumeration enumerateChildren();

    public abstract boolean isChildless();

    /**
     * Finishes the object after parsing.
     */
    public TemplateObject configure(boolean chainAncestors) throws ParseException {
        // The default does nothing and returns the same object; chainAncestors is ignored here.
        return this;
    }

    public TreeNode getChildAt(int index) {
        return getChildNodeAt(index);
    }

    public int getChildCount() {
        return getNodeChildCount();
    }

    public int getIndex(TreeNode node) {
        return indexOf(node);
    }

    public boolean isLeaf() {
        return isChildless();
    }

    /**
     * Follows isLeaf, so a node that currently has no children also reports that it cannot take
     * any.
     */
    public boolean getAllowsChildren() {
        return !isLeaf();
    }

    public Enumeration children() {
        return enumerateChildren();
    }
}
