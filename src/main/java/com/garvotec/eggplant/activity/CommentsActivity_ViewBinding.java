/*
 * Binds the tab strip, pager and comment box of CommentsActivity. It also wires the back and send
 * buttons to onViewClicked, which switches on the clicked view's id. The two button views are kept
 * in fields so unbind can detach their listeners.
 */
package com.garvotec.eggplant.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommentsActivity_ViewBinding implements Unbinder {
    private CommentsActivity target;

    private View backView;
    private View sendCommentView;

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
        this.target = target;

        View view;
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", SmartTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'mEditComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops a quick repeat click, so a fast double tap on send does
        // not start two posts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSendComment, "method 'onViewClicked'");
        sendCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mViewPager = null;
        target.mEditComment = null;

        // Listeners are removed before the view references are dropped, so the buttons no longer
        // hold a path back to the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
        sendCommentView.setOnClickListener(null);
        sendCommentView = null;
    }
}
