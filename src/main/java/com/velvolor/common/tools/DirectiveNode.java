/*
 * Maps a directive onto the generic TemplateNode view: subclasses supply a symbol, operands and
 * their roles, and getName and getParameterValue just forward to them.
 */
package com.velvolor.common.tools;

/**
 * A directive of a template: its parameters are its operands, its name its symbol.
 */
public abstract class DirectiveNode extends TemplateNode {
    public abstract String getNodeTypeSymbol();

    public abstract Object getOperand(int idx);

    @Override
    public abstract OperandRole getParameterRole(int idx);

    @Override
    public String getName() {
        return getNodeTypeSymbol();
    }

    @Override
    public Object getParameterValue(int idx) {
        return getOperand(idx);
    }
}
