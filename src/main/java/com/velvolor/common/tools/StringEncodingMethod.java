/*
 * Template function that passes its string argument through StringTransformer.transform and
 * returns the result as a template scalar.
 */
package com.velvolor.common.tools;

import freemarker.core.Environment;
import freemarker.template.SimpleScalar;
import freemarker.template.TemplateModel;

public class StringEncodingMethod extends TemplateFunction {
	@Override
	public TemplateModel execute(String imageUrl, Environment env) {
		String encoded = StringTransformer.transform(imageUrl);
		return new SimpleScalar(encoded);
	}
}
