/*
 * Moves views clear of a translucent status bar on KitKat and later. Either a top margin equal to
 * the status bar height is set, or a title bar is grown and padded by that height. Below KitKat
 * both methods return without changes.
 */
package com.garvotec.eggplant.helper;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvotec.eggplant.util.ScreenUtils;

public class ViewHelper {
    public static void adjustTopMargin(View view) {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT) return;
        ViewGroup.LayoutParams lp=view.getLayoutParams();
        // The margin is replaced with the status bar height, not added to the old value. Only
        // these four LayoutParams types are handled, and any other type keeps its margin.
        if(lp instanceof FrameLayout.LayoutParams){
            ((FrameLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(view.getContext());
        }
        else if(lp instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(view.getContext());
        }
        else if(lp instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(view.getContext());
        }
        else if(lp instanceof ConstraintLayout.LayoutParams){
            ((ConstraintLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(view.getContext());
        }
        // Reapplying the params makes the view lay out again with the new margin.
        view.setLayoutParams(lp);
    }

    /**
     * Lets a title bar reach under a translucent status bar: it grows by the status bar height and
     * keeps its content below it. Below API 19 nothing changes.
     */
    public static void setupTitleView(View titleView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        int statusBarHeight = ScreenUtils.getStatusBarHeight(titleView.getContext());
        ViewGroup.LayoutParams lp = titleView.getLayoutParams();
        // Only a fixed positive height grows, for example 144 px with a 72 px status bar becomes
        // 216 px. MATCH_PARENT and WRAP_CONTENT are negative codes and are left alone, since
        // adding to them would give a wrong height.
        if (lp.height > 0) {
            lp.height += statusBarHeight;
        }
        titleView.setLayoutParams(lp);
        titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight,
                titleView.getPaddingRight(), titleView.getPaddingBottom());
    }
}
