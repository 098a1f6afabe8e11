/*
 * Template directive rendered as #stop with an optional message expression. Processing it always
 * throws a TemplateException, so the template aborts. The directive reports one operand in the
 * MESSAGE role, and toCanonical rebuilds its source text.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.core.StopException;
import freemarker.template.TemplateException;

final public class StopDirective extends DirectiveNode {

  public Scope expression;

  public StopDirective(Scope expression)
  {
    this.expression = expression;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void process(Environment env) throws TemplateException {
    Scope expression = this.expression;
    // Both branches throw. The message text comes from the expression only when one was given.
    if (expression == null) {
      throw new TemplateException(env);
    } else {
      throw new TemplateException(expression.evaluateToString(env), env);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getNodeTypeSymbol()
  {
    return "#stop";
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public int getParameterCount()
  {
    // Reports one parameter even when expression is null; getOperand(0) then returns null.
    return 1;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Object getOperand(int idx) {
    switch(idx) {
    case 0: return expression;
    default: throw new IndexOutOfBoundsException();
    } 
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public OperandRole getParameterRole(int idx)
  {
    switch(idx) {
    case 0: return OperandRole.MESSAGE;
    default: throw new IndexOutOfBoundsException();
    }
  }
 
  /**
   * {@inheritDoc}
   */
  @Override
  public String toCanonical(boolean canonical)
  {
    StringBuffer sb = new StringBuffer();
    // For example, canonical true with expression msg gives <#stop msg/>, and canonical false
    // without an expression gives just #stop.
    if (canonical) sb.append('<');
    sb.append(getNodeTypeSymbol());
    if (expression != null)
    {
      sb.append(' ');
      sb.append(expression.getCanonicalForm());
    }
    if (canonical) sb.append("/>");
    return sb.toString();
  }

}
