/*
 * One callback: the implementor appends each presenter it creates and returns nothing.
 */
package com.velvolor.common.tools;

import java.util.List;

/**
 * A screen that creates its presenters into the list its base class attaches.
 */
public interface PresenterOwner {
    void onCreatePresenters(List<BasePresenter> list);
}
