package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.TemplateException;

public class DefinedTest extends TemplateTest {
	public DefinedTest() {
		super(null);
	}

	@Override
	public TemplateData evalModel(Environment env) throws TemplateException {
		return evalValue(env) == null ? BooleanData.FALSE : BooleanData.TRUE;
	}

	@Override
	public boolean evalBoolean(Environment env) throws TemplateException {
		return evalModel(env) == BooleanData.TRUE;
	}
}
