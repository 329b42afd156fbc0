/*
 * Maps the app bar's vertical offset to one of three states and reports each change once through
 * onStateChanged. The three states are fully expanded at offset 0, collapsed once the offset
 * reaches the total scroll range, and IDLE in between. The last reported state is kept in a field,
 * so a run of offsets in the same band fires only one callback.
 */
package com.garvotec.eggplant.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 当toolbar折叠状态改变时的监听
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts at IDLE, so a first offset strictly inside the range reports nothing. For a scroll
     * range of 300, an offset of -300 counts as collapsed and -150 as IDLE.
     */
    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
