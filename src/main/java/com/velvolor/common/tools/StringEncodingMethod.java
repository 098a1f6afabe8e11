package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.SimpleScalar;

public class StringEncodingMethod extends TemplateFunction {
	@Override
	public TemplateData execute(String imageUrl, Environment env) {
		String encoded = StringTransformer.transform(imageUrl);
		return new SimpleScalar(encoded);
	}
}
