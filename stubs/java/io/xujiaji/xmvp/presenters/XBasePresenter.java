// Stand-in for XMVP (io.xujiaji.xmvp), not served: only the members this app calls.
package io.xujiaji.xmvp.presenters;

import io.xujiaji.xmvp.contracts.XContract;

/**
 * Holds the view and the model of one screen. GenericHelper builds it and calls init, the screen
 * calls start once it is set up and end when it goes away.
 */
public class XBasePresenter<V extends XContract.View, M extends XContract.Model> implements XContract.Presenter {
    protected V view;
    protected M model;

    @SuppressWarnings("unchecked")
    public void init(Object view, Object model) {
        this.view = (V) view;
        this.model = (M) model;
    }

    public void start() {
    }

    /**
     * Drops the view, so viewIsExist is false afterwards.
     */
    public void end() {
        view = null;
    }

    public boolean viewIsExist() {
        return view != null;
    }
}
