package com.mitano.mobile.chinamilitary.base;

import android.content.Context;

import com.mitano.mobile.chinamilitary.net.RequestManager;

/**
 * Base of the presenters: holds the view, the model, the context and the requests and events the
 * presenter started, which detach() drops.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    public V view;
    public M model;
    public Context context;
    public RequestManager rxManager = new RequestManager();

    /**
     * Wires the view and the model, then runs start().
     */
    public void attach(V view, M model) {
        this.view = view;
        this.model = model;
        this.start();
    }

    /**
     * Runs once the view and the model are set.
     */
    public void start() {
    }

    /**
     * Runs when the screen is destroyed: cancels the requests and event listeners.
     */
    public void detach() {
        rxManager.clear();
    }
}
