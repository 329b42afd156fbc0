/*
 * Lets the user choose where a picture comes from. btnCamera calls onCamera and btnMyAlbum calls
 * onAlbum; btnCancel does neither. Every click then dismisses the window.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePopupWindow;

public class PicSelectPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private OnPicSelectListener listener;

    public PicSelectPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.btnCamera).setOnClickListener(this);
        findView(R.id.btnMyAlbum).setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_pic;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.btnCamera;
    }

    public void setListener(OnPicSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // btnCancel reaches the default branch, so it only dismisses.
        switch (v.getId()) {
            case R.id.btnCamera:
                if (listener != null) {
                    listener.onCamera();
                }
                break;
            case R.id.btnMyAlbum:
                if (listener != null) {
                    listener.onAlbum();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnPicSelectListener {
        void onCamera();

        void onAlbum();
    }
}
