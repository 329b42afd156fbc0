/*
 * Shows the reading settings panel with two switches stored through SPUtil:
 * "isCanScrollPageByClick" (default true) and "isNightMode" (default false). initView loads the
 * stored values into the switches. initListeners writes each toggle back to storage. The page
 * switch also notifies the listener, while the night switch applies or clears night mode itself
 * through AppBrightnessUtil.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePopupWindow;
import com.garvotec.eggplant.util.AppBrightnessUtil;
import com.garvotec.eggplant.util.SPUtil;

public class ReadSettingPopupWindow extends BasePopupWindow {
    private ViewHolder viewHolder;
    private OnPageSettingListener listener;

    public ReadSettingPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        viewHolder = new ViewHolder(v);
        boolean isCanScrollPageByClick = (boolean) SPUtil.get(activity, "isCanScrollPageByClick", true);
        // The change listeners are attached in initListeners, which needs the viewHolder made
        // above. So this initial setChecked neither writes storage nor notifies anyone.
        viewHolder.mSwitchPage.setChecked(isCanScrollPageByClick);

        // Setting this initial state does not call AppBrightnessUtil.
        viewHolder.mSwitchNight.setChecked((boolean) SPUtil.get(activity, "isNightMode", false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_read_setting;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.bg;
    }

    public void setListener(OnPageSettingListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        viewHolder.mSwitchPage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The value is stored before the listener is called, so a listener that reads the
                // preference sees the new value.
                SPUtil.put(activity, "isCanScrollPageByClick", isChecked);

                if (listener != null) {
                    listener.onScrollPageChanged(isChecked);
                }
            }
        });

        viewHolder.mSwitchNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Night mode is not reported to the listener; it is stored and applied here only.
                SPUtil.put(activity, "isNightMode", isChecked);
                if (isChecked) {
                    AppBrightnessUtil.applyNightMode(activity);
                } else {
                    AppBrightnessUtil.clearNightMode(activity);
                }
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.switchPage)
        Switch mSwitchPage;
        @BindView(R.id.switchNight)
        Switch mSwitchNight;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public interface OnPageSettingListener {
        void onScrollPageChanged(boolean canScroll);
    }
}
