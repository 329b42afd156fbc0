/*
 * Builds bottom popups that span the screen width. The constructor inflates the subclass layout,
 * runs the subclass hooks, sets size, focus, animation and a transparent background, and then
 * installs listeners. show and showWithDim anchor the popup to the activity's content view at the
 * bottom. showWithDim halves the activity window's alpha, and the dismiss listener puts it back to
 * 1.0. When getOutsideViewId is non-zero, a touch released above that view dismisses the popup.
 */
package com.garvotec.eggplant.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garvotec.eggplant.R;

public abstract class BasePopupWindow extends PopupWindow {

    protected Activity activity;
    private View contentView;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // getLayoutId, onPreInit and initView run inside this super constructor, before the
        // subclass's own field initializers have run, so they must not rely on those fields.
        contentView = activity.getLayoutInflater().inflate(getLayoutId(), null);
        // 在设置内容视图之前，如果出现一些繁重的操作
        onPreInit();
        initView(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.ppw_animation);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initListeners();
        onInit();
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with ClassCastException
     * where the result is assigned.
     */
    protected final <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    protected void onInit() {

    }

    protected abstract void initView(View contentView);

    /**
     * A subclass that overrides this without calling super loses both the outside-touch dismissal
     * and the alpha restore on dismiss.
     */
    protected void initListeners() {
        if (getOutsideViewId() != 0) {
            contentView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Example: if the outside view's top is 300, releasing at y 120 calls
                    // onOutsideTouch and dismisses, while releasing at y 400 does nothing.
                    // Returning true consumes every touch on the content view.
                    int height = findView(getOutsideViewId()).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            onOutsideTouch();
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);
            }
        });
    }

    protected void onOutsideTouch() {
    }

    /**
     * 释放activity、View
     */
    public void release() {
        contentView = null;
        activity = null;
    }

    protected View getContentLayout() {
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract int getOutsideViewId();

    /**
     * 在设置内容视图之前，如果出现一些繁重的操作
     */
    protected void onPreInit() {

    }

    public void showWithDim() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    public void show() {
        showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }
}
