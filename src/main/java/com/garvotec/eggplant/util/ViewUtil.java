package com.garvotec.eggplant.util;

import android.view.View;

import androidx.annotation.IdRes;

public class ViewUtil {

    /**
     * findViewById with the result cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, @IdRes int id) {
        // The cast is unchecked: a wrong target type fails at the caller's assignment. A missing
        // id gives null.
        return (T) parent.findViewById(id);
    }

    public static void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideViews(View... views) {
        for (View view : views) {
            // GONE, not INVISIBLE, so hidden views give up their layout space.
            view.setVisibility(View.GONE);
        }
    }
}
