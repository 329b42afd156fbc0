package com.garvotec.eggplant.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.utils.GenericHelper;

/**
 * Fragment base class. The presenter is created and started in onAttach (only when the fragment
 * implements a contract view) and ended in onDetach. onCreate runs onBeforeCreateCircle and
 * onArgumentsHandle; onCreateView inflates layoutId(), binds the views and runs onInitCircle and
 * onListenerCircle. onLazyLoad runs whenever the created page becomes visible to the user.
 */
public abstract class BaseFragment<T extends XBasePresenter> extends Fragment {
    public T presenter;
    /**
     * True while the page is resumed and visible to the user.
     */
    protected boolean active;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attached before onCreate and kept across view re-creation. Ended only in onDetach.
        if (this instanceof XContract.View) {
            presenter = GenericHelper.newPresenter(this);
            presenter.start();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onBeforeCreateCircle();
        Bundle arguments = getArguments();
        // An empty bundle skips onArgumentsHandle just as a missing one does.
        if (arguments != null && !arguments.isEmpty()) {
            onArgumentsHandle(arguments);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        onInitCircle();
        onListenerCircle();
        // A page outside a view pager loads at once; a pager page waits until it is shown.
        if (!isInViewPager() || isShown()) {
            onLazyLoad();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming a hidden page leaves it inactive.
        active = isShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists. Then onVisibilityChanged skips the load, and
        // onCreateView does it.
        onVisibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onVisibilityChanged();
    }

    private boolean isShown() {
        return getUserVisibleHint() && !isHidden();
    }

    private void onVisibilityChanged() {
        active = isShown() && isResumed();
        if (rootView != null && isShown()) {
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Without a view, later visibility changes do not load.
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.end();
        }
    }

    public abstract int layoutId();

    public void onBeforeCreateCircle() {
    }

    public void onArgumentsHandle(@NonNull Bundle arguments) {
    }

    /**
     * Views are bound when this runs; overrides call super first.
     */
    public void onInitCircle() {
    }

    public void onListenerCircle() {
    }

    /**
     * Runs when the page is created visible and each time it becomes visible again.
     */
    public void onLazyLoad() {
    }

    /**
     * A page in a view pager loads only when shown; false loads it as soon as it is created.
     */
    public boolean isInViewPager() {
        // Pages outside a pager override this with false.
        return true;
    }
}
