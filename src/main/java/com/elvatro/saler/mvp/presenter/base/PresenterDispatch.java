/*
 * Fans each view lifecycle call out to the presenters of one PresenterProviders, in list order,
 * which is the order @CreatePresenter lists them. It keeps no state but the provider, so each call
 * reads the provider's current list.
 */
package com.elvatro.saler.mvp.presenter.base;

import android.content.Context;
import android.os.Bundle;

/**
 * Passes each lifecycle step of the view on to every presenter of its PresenterProviders.
 */
public class PresenterDispatch {

    private final PresenterProviders mProviders;

    public PresenterDispatch(PresenterProviders providers) {
        mProviders = providers;
    }

    @SuppressWarnings("unchecked")
    public void attachView(Context context, BaseMvpView view) {
        // A view without @CreatePresenter gets an empty provider, so every method here does
        // nothing for it.
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.attachView(context, view);
        }
    }

    public void onCreatePresenter(Bundle savedInstanceState) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onCreatePresenter(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onSaveInstanceState(outState);
        }
    }

    public void detachView() {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.detachView();
        }
    }

    /**
     * Presenters are called in order with no catch, so an exception in one presenter keeps the
     * rest from receiving that step.
     */
    public void onDestroyPresenter() {
        for (BasePresenter presenter : mProviders.getPresenters()) {
            presenter.onDestroyPresenter();
        }
    }
}
