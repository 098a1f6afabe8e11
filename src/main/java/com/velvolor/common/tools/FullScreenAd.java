/*
 * Wraps one ad slot, looked up in AdResource by scene, for the view of the presenter that holds
 * it. preload creates and loads an entry unless ads are hidden or an entry is already ready or
 * loading. show gives the caller's task to the listener so it runs on close, or runs it at once
 * when nothing can be shown. showImmediately handles an ad that is not loaded yet: it keeps
 * waitingActivity and pendingTask until a Listener load or failure callback calls onWaitOver.
 * After each close the next ad is preloaded, and the view hears of load, error, exposure and close
 * through whichever of AdHost, AdEventListener and AdCallback it implements.
 */
package com.velvolor.common.tools;

import android.app.Activity;
import android.content.Context;

/**
 * A full-screen ad (interstitial video or reward video) of one scene, held by a screen as a
 * presenter. show runs the task once the ad has closed, or at once when no ad is ready or ads are
 * hidden. A reward video loads as it is made, so the tap that asks for it finds the load ended.
 * InsertAdLoader, AdPresenter and TabSwitchAd are this ad under the names their screens use.
 */
public class FullScreenAd extends BasePresenter<Object> {
    public final long position;
    public final String scene;
    public final String kind;
    /**
     * When true and the view implements AdEvents, the wait in showImmediately is bracketed by
     * onLoadStart and onLoadEnd.
     */
    public boolean loadingShown = true;
    /**
     * This is the task to run after a close or after a wait ends. It is cleared before it runs, so
     * a given assignment runs at most once.
     */
    public UiTask pendingTask;
    /**
     * Non-null only while showImmediately waits for a load; listener callbacks check it to tell an
     * awaited load from a background preload.
     */
    public Activity waitingActivity;

    public FullScreenAd(Context context, long position, String scene, Object extra) {
        this(context, position, scene, extra, AdFactory.KIND_FULLSCREEN);
    }

    FullScreenAd(Context context, long position, String scene, Object extra, String kind) {
        super(context);
        this.position = position;
        this.scene = scene;
        this.kind = kind;
        // A reward ad starts loading at construction, using the presenter's context since no
        // activity exists yet.
        if (AdFactory.KIND_REWARD.equals(kind)) {
            preload(null);
        }
    }

    public void preload(Activity activity) {
        if (AdGate.isAdHidden()) {
            return;
        }
        // An entry that is ready or still loading is kept, so repeated preloads never start a
        // second load for it.
        AdResource.Entry entry = getAdEntry();
        if (entry != null && (entry.isReady() || entry.isLoading())) {
            return;
        }
        // The activity is used when one is given, otherwise the presenter's context; a null entry
        // from create means no load starts.
        entry = AdResource.getInstance().create(activity != null ? activity : getContext(), scene, kind);
        if (entry != null) {
            entry.load(new Listener());
        }
    }

    public boolean isReady(Activity activity) {
        AdResource.Entry entry = getAdEntry();
        // Hidden ads count as not ready even when an entry has loaded.
        return !AdGate.isAdHidden() && entry != null && entry.isReady();
    }

    public AdResource.Entry getAdEntry() {
        AdFactory.getInstance();
        return AdResource.getInstance().get(scene);
    }

    public void setLoadingShown(boolean shown) {
        loadingShown = shown;
    }

    /** Shows the ad if one is ready; true when it was shown (the task then runs on close). */
    public boolean show(Activity activity, UiTask task) {
        // When nothing can be shown, the caller's task still runs, now instead of after a close,
        // and false is returned.
        if (activity == null || !isReady(activity)) {
            if (task != null) {
                task.execute();
            }
            return false;
        }
        // Stored before show so that Listener.onAdClosed finds it.
        pendingTask = task;
        getAdEntry().show(activity, new Listener());
        return true;
    }

    /** Shows the ad now, loading it first if need be (with the screen's loading state if shown). */
    public void showImmediately(Activity activity, UiTask task) {
        // No activity, hidden ads or a ready ad need no wait; show then either shows the ad or
        // runs the task at once.
        if (activity == null || AdGate.isAdHidden() || isReady(activity)) {
            show(activity, task);
            return;
        }
        waitingActivity = activity;
        pendingTask = task;
        if (loadingShown && getView() instanceof AdEvents) {
            ((AdEvents) getView()).onLoadStart();
        }
        preload(activity);
        // If preload made no entry, no listener will fire, so the wait ends here as a failure and
        // the task runs without an ad. The waitingActivity check skips this when a callback
        // already ended the wait during preload.
        if (waitingActivity != null && getAdEntry() == null) {
            onWaitOver(false);
        }
    }

    /**
     * Both wait fields are cleared before acting, so a later load callback cannot end the same
     * wait twice. On success show rechecks readiness, and it runs the task itself if the ad still
     * cannot be shown.
     */
    private void onWaitOver(boolean loaded) {
        Activity activity = waitingActivity;
        waitingActivity = null;
        if (loadingShown && getView() instanceof AdEvents) {
            ((AdEvents) getView()).onLoadEnd();
        }
        UiTask task = pendingTask;
        pendingTask = null;
        if (loaded) {
            show(activity, task);
        } else if (task != null) {
            task.execute();
        }
    }

    /**
     * Dropping the activity and task stops late listener callbacks from showing an ad or running a
     * task for a destroyed screen.
     */
    @Override
    public void onDestroy() {
        waitingActivity = null;
        pendingTask = null;
        super.onDestroy();
    }

    /**
     * A new Listener is passed on every load and show, and all of them act on this presenter's
     * shared fields.
     */
    class Listener extends EmptyAdListener {
        @Override
        public void onAdLoaded() {
            Object view = getView();
            if (view instanceof AdHost) {
                ((AdHost) view).onAdLoad(scene);
            }
            if (view instanceof AdEventListener) {
                ((AdEventListener) view).onAdLoad(scene);
            }
            // Only a load awaited by showImmediately goes on to show the ad; a plain preload just
            // notifies the view.
            if (waitingActivity != null) {
                onWaitOver(true);
            }
        }

        @Override
        public void onAdFailed() {
            if (getView() instanceof AdEventListener) {
                ((AdEventListener) getView()).onAdError(scene);
            }
            if (waitingActivity != null) {
                onWaitOver(false);
            }
        }

        @Override
        public void onAdExposed() {
            if (getView() instanceof AdCallback) {
                ((AdCallback) getView()).onAdShow();
            }
        }

        @Override
        public void onAdClosed() {
            Object view = getView();
            if (view instanceof AdHost) {
                ((AdHost) view).onAdClose();
            }
            if (view instanceof AdCallback) {
                ((AdCallback) view).onAdClosed();
            }
            if (view instanceof AdEventListener) {
                ((AdEventListener) view).onAdClosed(scene);
            }
            // The task is taken and cleared before it runs, so a repeated close callback cannot
            // run it twice.
            UiTask task = pendingTask;
            pendingTask = null;
            if (task != null) {
                task.execute();
            }
            // Loads the next ad for this scene with the presenter's context; preload does nothing
            // while ads are hidden.
            preload(null);
        }
    }
}
