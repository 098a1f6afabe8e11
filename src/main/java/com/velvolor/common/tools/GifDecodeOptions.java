package com.velvolor.common.tools;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Options used when decoding GIF images.
 */
public final class GifDecodeOptions {

	/**
	 * Use this option to change the {@link DecodeFormat} used by the GIF decoder.
	 * The default value is {@code DecodeFormat#DEFAULT}.
	 */
	public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(
			"com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
			DecodeFormat.DEFAULT);

	/**
	 * Whether GIF animation is disabled. The default value is {@code false}.
	 */
	public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
			"com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation",
			false);
}
