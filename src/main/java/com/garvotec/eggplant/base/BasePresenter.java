package com.garvotec.eggplant.base;

import com.garvotec.eggplant.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;

/**
 * Presenter base class of the app. view and model are public so helpers outside the presenter
 * package (e.g. AdListener) can reach the view.
 */
public class BasePresenter<V extends XContract.View, M extends XContract.Model> extends XBasePresenter<V, M> {
    public V view;
    public M model;
    /**
     * Requests of this presenter; subclasses usually replace it in start(). end() disposes it.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    public void init(Object view, Object model) {
        super.init(view, model);
        // Public copies of the superclass' view and model.
        this.view = (V) view;
        this.model = (M) model;
    }

    @Override
    public void end() {
        if (disposables != null) {
            disposables.dispose();
        }
        super.end();
        // After end() viewIsExist is false. Replies arriving later must check it before touching
        // the view.
        view = null;
    }

    @Override
    public boolean viewIsExist() {
        return view != null;
    }

    public void showToast(String message) {
        ToastUtil.getInstance().show(message);
    }
}
