/*
 * Mutable holder for a function entry's name, type code, selection flag and icon resource id. The
 * fields are public, so the setters and direct writes change the same state.
 */
package com.velvolor.common.tools;

public class MoreFunctionBean {

    public void setName(String name) {
        this.name = name;
    }

    public String name;
    public int type;
    public boolean isSelected;
    public int iconRes;



    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints all four fields, which makes entries easy to tell apart in logs.
        return "MoreFunctionBean{" +
                "type=" + type +
                ", iconRes=" + iconRes +
                ", name='" + name + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }


    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public String getName() {
        return name;
    }


    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }



}
