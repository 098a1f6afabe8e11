/*
 * Declares the app's Glide module, taking all its behaviour from BaseGlideModule.
 */
package com.normelor.loveprint.imageloader;

import com.velvolor.common.tools.BaseGlideModule;

public final class GlideAPPModule extends BaseGlideModule {
}
