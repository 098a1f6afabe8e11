/*
 * Presents a template hash's keys as a Java Set view. Both iterator and size re-wrap the hash on
 * each call, so the view reflects the hash at call time.
 */
package com.velvolor.common.tools;

import freemarker.template.TemplateModelException;
import freemarker.template.TemplateModelIterator;
import freemarker.template.utility.UndeclaredThrowableException;

import java.util.AbstractSet;
import java.util.Iterator;

public class TemplateHashKeySet extends AbstractSet {
	public final HashModelWrapper hashModel;

	public TemplateHashKeySet(HashModelWrapper hashModel) {
		this.hashModel = hashModel;
	}

	@Override
	public Iterator iterator() {
		TemplateModelIterator keyIterator;
		try {
			keyIterator = HashModelWrapper.wrap(hashModel).keys().iterator();
		} catch (TemplateModelException e) {
			// Set methods cannot throw checked exceptions, so template errors are rethrown
			// unchecked.
			throw new UndeclaredThrowableException(e);
		}
		return new HashKeyIterator(this, keyIterator);
	}

	@Override
	public int size() {
		try {
			return HashModelWrapper.wrap(hashModel).size();
		} catch (TemplateModelException e) {
			throw new UndeclaredThrowableException(e);
		}
	}
}
