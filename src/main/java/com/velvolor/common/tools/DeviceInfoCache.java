/*
 * Keeps one lazily created shared instance holding the application context and a preference key
 * made from a decoded string. ensureLoaded fills the shared device-info store only while it is
 * empty, and save writes a value under the stored key.
 */
package com.velvolor.common.tools;

import android.content.Context;

public class DeviceInfoCache {

	public static DeviceInfoCache instance;
	public final Context context;
	public final String key;

	public DeviceInfoCache(Context context) {
		// The application context is kept so the long-lived singleton does not hold on to a
		// shorter-lived context passed in.
		this.context = context.getApplicationContext();

		this.key = KeyUtils.makeKey(StringDecoder.decode("RYW1hcF9kZXZpY2VfYWRpdQ"));

	}

	public static DeviceInfoCache getInstance(Context context) {
		if (instance == null) {
			synchronized (DeviceInfoCache.class) {
				if (instance == null) {
					instance = new DeviceInfoCache(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Reads the device info once if the store is still empty; failures are ignored.
	 */
	public final synchronized void ensureLoaded() {
		try {
			if (DeviceInfoStore.get() == null) {
				DeviceInfoStore.set(DeviceInfoReader.read());
			}
		} catch (Throwable t) {
		}
	}

	public final void save(String value) {
		// putValue takes no key, so the key must be selected first for the value to land under it.
		PrefStore.getInstance(context).useKey(key);
		PrefStore.getInstance(context).putValue(value);
	}
}
