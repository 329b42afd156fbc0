/*
 * Shows a payment dialog. Its title, price and list views are public, so the caller fills them
 * after initView has bound them. btnPay calls onPay and then dismisses; btnClose only dismisses.
 */
package com.garvotec.eggplant.popupwindow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BasePopupWindow;

public class PayPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private OnPayListener listener;
    /**
     * Public and null until initView runs; callers write to them directly.
     */
    public TextView priceView;
    public TextView titleView;
    public RecyclerView recyclerView;

    public PayPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView(View v) {
        findView(R.id.btnPay).setOnClickListener(this);
        titleView=findView(R.id.tv_title);
        priceView=findView(R.id.tv_price);
        recyclerView=findView(R.id.recycler);
        // The close button has its own listener and never reaches onClick, so it cannot call
        // onPay.
        findView(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ppw_select_pay;
    }

    @Override
    protected int getOutsideViewId() {
        return R.id.payGroup;
    }

    public void setListener(OnPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only btnPay is registered with this listener, so the default branch just falls through
        // to dismiss.
        switch (v.getId()) {
            case R.id.btnPay:
                if (listener != null) {
                    listener.onPay();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnPayListener {
        void onPay();

    }
}
