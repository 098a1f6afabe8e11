/*
 * Holds no state beyond the activity, so any number of instances for one activity act on the same
 * fragment manager and back stack.
 */
package com.velvolor.common.tools;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The smallest fragment switch: the host activity (a Host) names the page each navigation action
 * leads to and the container the pages are shown in; navigate replaces the page and keeps the
 * old one on the back stack, back returns to it (or closes the activity on its first page).
 */
public class PageNavigator {

    public interface Host {
        int getPageContainerId();

        Fragment createPage(int actionId);
    }

    public final FragmentActivity activity;

    public PageNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The view's context is cast directly, so it must be the FragmentActivity itself.
     */
    public static PageNavigator from(View view) {
        return new PageNavigator((FragmentActivity) view.getContext());
    }

    public void navigate(int actionId, Bundle args) {
        // args may be null; they are set on the new page before the transaction adds it.
        Host host = (Host) activity;
        Fragment page = host.createPage(actionId);
        page.setArguments(args);
        // State loss is allowed, so a navigation after onSaveInstanceState still commits, but it
        // may be dropped if the activity is later restored from saved state.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(host.getPageContainerId(), page)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public void back() {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }
}
