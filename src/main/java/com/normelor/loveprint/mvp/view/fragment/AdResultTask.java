/*
 * Runs once an ad has been shown. It closes the fragment's loading dialog, then pushes an ad
 * result page whose callback replays the stored action and view id.
 */
package com.normelor.loveprint.mvp.view.fragment;

import com.components.BaseMvpActivity;
import com.velvolor.common.tools.PriorityTask;

public class AdResultTask extends PriorityTask {

    final int action;

    final int viewId;

    final NewsMainFragment fragment;

    public AdResultTask(NewsMainFragment fragment, int mode, int action, int viewId) {
        super(mode);
        this.fragment = fragment;
        this.action = action;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismissAllowingStateLoss();
        }
        // Only a BaseMvpActivity host can add the result page; any other host means the stored
        // action is never replayed.
        if (fragment.getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) fragment.getActivity()).addFragment(AdResultFragment.newInstance(new AdResultCallback(this), false), true);
        }
    }

}
