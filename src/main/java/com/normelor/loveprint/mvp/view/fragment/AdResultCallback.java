/*
 * Resumes the action that was waiting behind an ad once the ad result page finishes. Action 5
 * hands the tapped view id to the fragment's menu selection, and action 4 opens the hot list page.
 */
package com.normelor.loveprint.mvp.view.fragment;

import com.components.HotListActivity;

public class AdResultCallback implements AdResultFragment.ResultCallback {

    private final AdResultTask task;

    public AdResultCallback(AdResultTask task) {
        this.task = task;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onFinish() {
        switch (task.action) {
            case 5:
                task.fragment.onMenuSelected(task.viewId);
                break;
            case 4:
                //跳转搜索页面
                HotListActivity.startActivity();
                break;
        }
    }

}
