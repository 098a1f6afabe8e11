package com.velvolor.common.tools;

public interface TypeErrorExplainer extends TemplateValue {

   /**
    * Given the argument classes of a call, returns an array explaining the mismatch.
    */
   Object[] explainTypeError(Class[] argTypes);
}
