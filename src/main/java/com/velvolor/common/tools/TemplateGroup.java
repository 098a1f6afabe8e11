package com.velvolor.common.tools;

/**
 * A node wrapped by another whose children it stands for.
 */
public abstract class TemplateGroup extends TemplateNode {
}
