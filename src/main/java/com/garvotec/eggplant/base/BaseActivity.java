package com.garvotec.eggplant.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvotec.eggplant.helper.WaitHelper;
import com.garvotec.eggplant.util.BooActivityManager;

import io.xujiaji.xmvp.contracts.XContract;
import io.xujiaji.xmvp.presenters.XBasePresenter;
import io.xujiaji.xmvp.utils.GenericHelper;

/**
 * Activity base class. onCreate runs, in order: presenter creation and start (only when the
 * activity implements a contract view), onBeforeCreateCircle, super.onCreate, onIntentHandle,
 * setContentView(layoutId()) with the ButterKnife binding, the status bar styling, then
 * onInitCircle and onListenerCircle.
 */
public abstract class BaseActivity<T extends XBasePresenter> extends AppCompatActivity {
    /**
     * Public because the reply listeners of the activity package read it.
     */
    public T presenter;
    /**
     * Set to false in onBeforeCreateCircle by screens that style the status bar themselves.
     */
    protected boolean statusBarEnabled = true;
    /**
     * When true (and statusBarEnabled), the status bar is transparent over the window background
     * and the content starts below it; when false the theme's status bar is kept.
     */
    protected boolean isTranslucentStatus = true;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter exists before any hook or restored
        // fragment can reach it.
        if (this instanceof XContract.View) {
            presenter = GenericHelper.newPresenter(this);
            presenter.start();
        }
        // Before super.onCreate so window features and flags set here take effect before any
        // content is set.
        onBeforeCreateCircle();
        super.onCreate(savedInstanceState);
        // Registered after the platform's onCreate and removed again in onDestroy.
        BooActivityManager.getInstance().addActivity(this);
        // The intent survives a re-creation, so it is read in both cases.
        onIntentHandle(getIntent());
        // The content must be set before ButterKnife binds, or the bound views are not found.
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        if (statusBarEnabled) {
            // After setContentView, so the layout root exists for fitsSystemWindows.
            setupStatusBar();
        }
        onInitCircle();
        onListenerCircle();
    }

    private void setupStatusBar() {
        if (!isTranslucentStatus) {
            return;
        }
        Window window = getWindow();
        // setStatusBarColor has no effect while the translucent flag is set or the bar-background
        // flag is missing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The content is laid out behind the status bar. fitsSystemWindows on the root pads it
        // back below.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons on the light bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Light icons only before API 23, so the bar is dimmed to keep them visible.
            window.setStatusBarColor(0x33000000);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        ViewGroup content = findViewById(android.R.id.content);
        // Only the layout's root is padded. A layout without a root child gets no padding.
        View root = content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls return this intent.
        setIntent(intent);
        onIntentHandle(intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter ends before the views unbind, so its requests are disposed before the
        // views go.
        if (presenter != null) {
            presenter.end();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        BooActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract int layoutId();

    /**
     * Runs before super.onCreate, e.g. for window flags; most overrides do not call super.
     */
    public void onBeforeCreateCircle() {
    }

    public void onIntentHandle(@NonNull Intent intent) {
    }

    /**
     * Views are bound when this runs; overrides call super first.
     */
    public void onInitCircle() {
    }

    public void onListenerCircle() {
    }

    public void showLoading() {
        WaitHelper.show(this);
    }

    /**
     * Wait dialog for one network request.
     */
    public void showLoading2() {
        WaitHelper.show3(this);
    }

    /**
     * Same as hideLoading.
     */
    public void dismissLoading() {
        WaitHelper.dismiss();
    }

    public void hideLoading() {
        WaitHelper.dismiss();
    }
}
