/*
 * Declares one method returning an iterator of string tokens for text and a zzgg value.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.firebase_ml.zzgg;

import java.util.Iterator;

public abstract interface Tokenizer {
	 public abstract Iterator<String> tokenize(zzgg language, CharSequence text);

}
