/*
 * Template test that is true when its evaluated value is non-null and false otherwise, exposed
 * both as a template boolean model and as a Java boolean.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateModel;

public class DefinedTest extends TemplateTest {
	public DefinedTest() {
		super(null);
	}

	@Override
	public TemplateModel evalModel(Environment env) throws TemplateException {
		return evalValue(env) == null ? BooleanValues.FALSE : BooleanValues.TRUE;
	}

	@Override
	public boolean evalBoolean(Environment env) throws TemplateException {
		// An identity check works because evalModel only returns the two shared constants.
		return evalModel(env) == BooleanValues.TRUE;
	}
}
