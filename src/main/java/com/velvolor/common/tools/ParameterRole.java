/*
 * Roles are fixed named constants, and subclasses such as OperandRole add more. Because equals is
 * not overridden, roles compare by identity, and toString gives the name.
 */
package com.velvolor.common.tools;

/**
 * The role a parameter plays in its template node.
 */
public class ParameterRole {
    public static final ParameterRole INDEX = new ParameterRole("index");
    public static final ParameterRole SCOPE = new ParameterRole("scope");
    public final String name;

    protected ParameterRole(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
