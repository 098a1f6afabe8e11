package com.normelor.loveprint.mvp.view.fragment;

/**
 * com.velvolor.common.tools.AdCallback under the name the home tab uses.
 */
public interface AdCallback extends com.velvolor.common.tools.AdCallback {
}
