/*
 * Adds presenters to the dialog base. Before the view is inflated, initPresenters fills a shared
 * list and each presenter is attached to this fragment. When the view is destroyed, each presenter
 * is detached, destroyed and removed from the front of the list before the bindings are released.
 */
package com.normelor.base.framework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvolor.common.tools.AdEvents;
import com.velvolor.common.tools.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpDialogFragment extends BaseDialogFragment implements AdEvents {
    public List<BasePresenter> presenters;

    public abstract void initPresenters(List<BasePresenter> list);

    public final void destroyPresenters() {
        if (presenters != null) {
            // Removing index 0 after each cleanup empties the list, so a later attachPresenters
            // call attaches only newly added presenters, not old ones again.
            while (!presenters.isEmpty()) {
                BasePresenter presenter = presenters.get(0);
                presenter.detachView();
                presenter.onDestroy();
                presenters.remove(0);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        destroyPresenters();
        super.onDestroyView();
    }

    public final void attachPresenters() {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        initPresenters(presenters);
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

}
