package com.velvolor.common.tools;

/**
 * A page whose screen brightness BrightnessPresenter sets.
 */
public interface BrightnessView {
}
