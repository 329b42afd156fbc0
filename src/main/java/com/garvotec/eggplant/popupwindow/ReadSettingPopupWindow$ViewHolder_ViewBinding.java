/*
 * Binds the page-turn and night-mode switches of ReadSettingPopupWindow.ViewHolder by id from the
 * source view, and unbind sets both fields back to null.
 */
package com.garvotec.eggplant.popupwindow;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvotec.eggplant.R;

public class ReadSettingPopupWindow$ViewHolder_ViewBinding implements Unbinder {
    private ReadSettingPopupWindow.ViewHolder target;

    @UiThread
    public ReadSettingPopupWindow$ViewHolder_ViewBinding(ReadSettingPopupWindow.ViewHolder target, View source) {
        this.target = target;

        target.mSwitchPage = Utils.findRequiredViewAsType(source, R.id.switchPage, "field 'mSwitchPage'", Switch.class);
        target.mSwitchNight = Utils.findRequiredViewAsType(source, R.id.switchNight, "field 'mSwitchNight'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadSettingPopupWindow.ViewHolder target = this.target;
        // unbind works once: target is nulled next, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchPage = null;
        target.mSwitchNight = null;
    }
}
