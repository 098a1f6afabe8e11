/*
 * Adds the MESSAGE role to ParameterRole's set; it prints as its name.
 */
package com.velvolor.common.tools;

/**
 * The role an operand plays in its directive.
 */
public class OperandRole extends ParameterRole {
    public static final OperandRole MESSAGE = new OperandRole("message");

    protected OperandRole(String name) {
        super(name);
    }
}
