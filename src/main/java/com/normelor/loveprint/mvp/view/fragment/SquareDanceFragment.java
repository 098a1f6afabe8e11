/*
 * Reuses NewsDetailFragment unchanged under its own class name.
 */
package com.normelor.loveprint.mvp.view.fragment;

public class SquareDanceFragment extends NewsDetailFragment {

}
