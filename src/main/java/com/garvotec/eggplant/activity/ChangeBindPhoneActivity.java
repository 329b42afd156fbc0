/*
 * Shows the mobile number from the cached user and offers a button that opens BindPhoneActivity,
 * which closes this screen after a successful bind.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.util.SPUtil;

public class ChangeBindPhoneActivity extends BaseActivity {


    @BindView(R.id.tvTel)
    TextView mTvTel;

    @Override
    public int layoutId() {
        return R.layout.activity_change_bind_phone;
    }

    public static void startChangeBindPhone(Context context) {
        context.startActivity(new Intent(context, ChangeBindPhoneActivity.class));
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        // Read once in onInitCircle; with no cached user, the field keeps whatever text the layout
        // gives it.
        UserEntity user = SPUtil.getUserInfo();
        if (user != null) {
            mTvTel.setText(user.getMobile());
        }
    }

    @OnClick(R.id.btnChangePhoneTel)
    public void onViewClicked() {
        BindPhoneActivity.startBindPhone(this);
    }

    /**
     * Not bound in the view binding class; it only closes the screen.
     */
    public void onClickChangePhoneBack(View view) {
        finish();
    }
}
