package com.garvotec.eggplant.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers. Keyboard state is read from the part of the window left visible: the
 * keyboard counts as open when it covers more than a quarter of the root view's height.
 */
public class SoftKeyUtil {

    public static void hideSoftKey(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view supplies a window token, which
        // hideSoftInputFromWindow needs.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null here, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftKey(activity);
    }

    /**
     * Tells the listener each time the keyboard opens or closes. keyboardHeight is 0 when it is
     * closed.
     */
    public static void addKeyboardListener(final View root, final OnKeyboardListener listener) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so nothing is reported until the first layout that finds the keyboard
            // open.
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                int keyboardHeight = getKeyboardHeight(root);
                boolean visible = keyboardHeight > 0;
                // Only open/close changes are reported; a new height while the keyboard stays open
                // does not call the listener again.
                if (visible != lastVisible) {
                    lastVisible = visible;
                    listener.onKeyboardChanged(visible, keyboardHeight);
                }
            }
        });
    }

    /**
     * While the keyboard is open, scrolls root up just enough for bottomView (plus extraOffset
     * pixels below it) to sit above the keyboard; when it closes, root scrolls back.
     */
    public static void adjustForKeyboard(final View root, final View bottomView, final int extraOffset) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int scroll = 0;
                if (getKeyboardHeight(root) > 0) {
                    Rect visibleFrame = new Rect();
                    root.getWindowVisibleDisplayFrame(visibleFrame);
                    int[] location = new int[2];
                    bottomView.getLocationInWindow(location);
                    // The position as if root were not scrolled.
                    int bottom = location[1] + root.getScrollY() + bottomView.getHeight() + extraOffset;
                    // Never negative, so root never scrolls down. Example: bottom 1500, visible
                    // frame bottom 1200, scroll 300.
                    scroll = Math.max(0, bottom - visibleFrame.bottom);
                }
                // Scrolls only when the target differs, so repeated layout passes with the same
                // state do nothing.
                if (root.getScrollY() != scroll) {
                    root.scrollTo(0, scroll);
                }
            }
        });
    }

    public static void adjustViewForKeyboard(View root, View bottomView, int extraOffset) {
        adjustForKeyboard(root, bottomView, extraOffset);
    }

    /**
     * The part of the root view's window hidden under the keyboard, or 0 when it is closed.
     */
    private static int getKeyboardHeight(View root) {
        Rect visibleFrame = new Rect();
        root.getWindowVisibleDisplayFrame(visibleFrame);
        int screenHeight = root.getRootView().getHeight();
        int hidden = screenHeight - visibleFrame.bottom;
        // A small strip below the visible frame stays open-looking for the quarter test. Example:
        // root view 2000 high, hidden 120 gives 0; hidden 900 gives 900.
        return hidden > screenHeight / 4 ? hidden : 0;
    }

    public interface OnKeyboardListener {
        void onKeyboardChanged(boolean visible, int keyboardHeight);
    }
}
