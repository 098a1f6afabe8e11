/*
 * Runs two steps as one Callable. It first passes the request to the object that zzih.zza returns
 * for the holder, then returns what processor.zza gives for the input. A FirebaseMLException from
 * either step reaches whoever runs the task.
 */
package com.velvolor.common.tools;

import com.google.android.gms.internal.firebase_ml.zzid;
import com.google.android.gms.internal.firebase_ml.zzig;
import com.google.android.gms.internal.firebase_ml.zzih;
import com.google.android.gms.internal.firebase_ml.zzin;
import com.google.firebase.ml.common.FirebaseMLException;

import java.util.concurrent.Callable;

public final class ModelDownloadTask implements Callable {

	public final zzih holder;
	public final zzin request;
	public final zzid processor;
	public final zzig input;

	public ModelDownloadTask(zzih holder, zzin request, zzid processor, zzig input) {
		this.holder = holder;
		this.request = request;
		this.processor = processor;
		this.input = input;
	}

	@Override
	public final Object call() throws FirebaseMLException {
		// If this step throws, the processor is never called.
		zzih.zza(this.holder).zzf(request);
		return processor.zza(input);
	}
}
