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
    public static void adjustTopMargin(View mTopPadding) {
        // Below API 19 no margin is applied.
        if(Build.VERSION.SDK_INT<19) return;
        ViewGroup.LayoutParams lp=mTopPadding.getLayoutParams();
        if(lp instanceof FrameLayout.LayoutParams){
            ((FrameLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(mTopPadding.getContext());
        }
        else if(lp instanceof LinearLayout.LayoutParams){
            ((LinearLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(mTopPadding.getContext());
        }
        else if(lp instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(mTopPadding.getContext());
        }
        else if(lp instanceof ConstraintLayout.LayoutParams){
            ((ConstraintLayout.LayoutParams) lp).topMargin= ScreenUtils.getStatusBarHeight(mTopPadding.getContext());
        }
        // Any other LayoutParams type keeps its margin, but the params are still reassigned to
        // request a layout.
        mTopPadding.setLayoutParams(lp);
    }
}
