/*
 * Page list that also reads single taps by position. Every touch goes first to a GestureDetector
 * and then to normal RecyclerView dispatch, so scrolling and row clicks still work. On a tap, the
 * detector splits the current height into thirds and calls one listener method.
 */
package com.garvotec.eggplant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader's page list. A single tap in the top third of the view means "previous", in the
 * middle third "center" and in the bottom third "next"; scrolling works as usual.
 */
public class ReadThreeClickView extends RecyclerView {
    /**
     * Null until set; taps are then ignored.
     */
    private OnClickThreeSpaceListener listener;
    private final GestureDetector detector;

    public ReadThreeClickView(Context context) {
        this(context, null);
    }

    public ReadThreeClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadThreeClickView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    // With a height of 900 the third is 300: y 299 gives previous, y 450 gives
                    // center, and y 600 falls through to next because each bound is exclusive.
                    float third = getHeight() / 3f;
                    if (e.getY() < third) {
                        listener.onClickPrev();
                    } else if (e.getY() < third * 2) {
                        listener.onClickCenter();
                    } else {
                        listener.onClickNext();
                    }
                }
                // The result is ignored by dispatchTouchEvent, which passes every event on
                // regardless.
                return false;
            }
        });
    }

    public void setOnClickThreeSpaceListener(OnClickThreeSpaceListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface OnClickThreeSpaceListener {
        void onClickNext();

        void onClickCenter();

        void onClickPrev();
    }
}
