package com.garvotec.eggplant.popupwindow;

import android.app.Activity;

/**
 * Asks before saving a picture of the image viewer ("保存图片" of the shared two-button layout);
 * only that button calls the listener.
 */
public class SaveImagePopup extends ConfirmPopupWindow {

    public SaveImagePopup(Activity activity) {
        super(activity);
    }

    /**
     * This wraps setListener so callers pass this class's own listener type.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        setListener(listener);
    }

    /**
     * This is an empty subtype, so any ConfirmPopupWindow listener body fits; only the type name
     * differs.
     */
    public interface OnConfirmListener extends ConfirmPopupWindow.OnConfirmListener {
    }
}
