/*
 * Names class models: toName casts each non-null object to Class for ClassNameUtil, and passes
 * null through as an Object.
 */
package com.velvolor.common.tools;

public class ClassNameAdapter extends ModelContainer.ClassModel
{
    public ClassNameAdapter(ModelContainer container, Object[] o) { container.super(o); }
    @Override
    public String toName(Object o)
    {
        return o!=null ? ClassNameUtil.getName((Class)o) : ClassNameUtil.getName((Object)null);
    }
}
