/*
 * Groups child template elements under one index name and handles them as a unit. process runs
 * each child in insertion order against the same Environment. setScope passes a scope down to
 * every current child. toCanonical renders the index name together with the children's canonical
 * forms. Its two parameters, the index and the scope, are exposed at positions 0 and 1.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.core.ParseException;
import freemarker.template.TemplateException;

import java.io.IOException;

public final class ContainerNode extends TemplateNode {
    public int index;
    public Scope scope;

    public ContainerNode(int index) {
        this.index = index;
        // Reserves room for one child before any addChild call.
        ensureCapacity(1);
    }

    public void addChild(TemplateElement element) {
        super.addChild(element);
    }

    @Override
    public Object getParameterValue(int idx) {
        switch (idx) {
            case 0:
                return new Integer(this.index);
            case 1:
                return this.scope;
            default:
                return null;
        }
    }

    @Override
    public String getName() {
        return TemplateElement.indexToName(this.index);
    }

    public void setScope(Scope s) {
        // Only the children present now receive the scope. Children added later keep their own
        // scope until setScope runs again.
        this.scope = s;
        int cnt = this.getChildCount();

        for(int i = 0; i < cnt; ++i) {
            ((TemplateElement)this.getChildAt(i)).setScope(s);
        }

    }

    @Override
    public TemplateNode configure(boolean chainAncestors) throws ParseException {
        super.configure(chainAncestors);
        return this;
    }

    @Override
    public void process(Environment env) throws TemplateException, IOException {
        int len = this.getChildCount();

        for(int i = 0; i < len; ++i) {
            ((TemplateElement)this.getChildAt(i)).process(env);
        }

    }

    @Override
    public String toCanonical(boolean includeSubtree) {
        StringBuffer buf = new StringBuffer();
        if (includeSubtree) {
            buf.append('<');
        }

        // Example: with children a and b and scope s, includeSubtree true gives "<name a, b in
        // s>", while false gives "name-container in s".
        buf.append(TemplateElement.indexToName(this.index));
        if (includeSubtree) {
            buf.append(' ');
            int len = this.getChildCount();

            for(int i = 0; i < len; ++i) {
                if (i != 0) {
                    buf.append(", ");
                }

                buf.append(((TemplateElement)this.getChildAt(i)).getCanonicalForm());
            }
        } else {
            buf.append("-container");
        }

        if (this.scope != null) {
            buf.append(" in ");
            buf.append(this.scope.getCanonicalForm());
        }

        if (includeSubtree) {
            buf.append(">");
        }

        return buf.toString();
    }

    @Override
    public ParameterRole getParameterRole(int idx) {
        switch (idx) {
            case 0:
                return ParameterRole.INDEX;
            case 1:
                return ParameterRole.SCOPE;
            default:
                return null;
        }
    }

    @Override
    public int getParameterCount() {
        // Must match the cases in getParameterValue and getParameterRole, which return null for
        // any other position.
        return 2;
    }
}
