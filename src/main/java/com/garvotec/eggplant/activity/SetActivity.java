/*
 * Lets a logged-in user open account security or log out. onResume reads the login state again
 * each time the screen comes to the front, so the two buttons match any login or logout made on
 * other screens. The logout tap sends the cached user's id to the presenter. The presenter's
 * success reply, onLogoutSuccess, clears the cached user, shows a toast and closes the screen.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.App;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.LogoutContract;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.SetPresenter;
import com.garvotec.eggplant.util.SPUtil;
import com.garvotec.eggplant.util.ToastUtil;

/**
 * Settings: the way into account security and the logout, both shown only while logged in.
 */
public class SetActivity extends BaseActivity<SetPresenter> implements LogoutContract.LogoutView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is set in onResume rather than onInitCircle so the buttons are rechecked on every
        // return to this screen.
        int visibility = App.isLoggedIn() ? View.VISIBLE : View.GONE;
        findViewById(R.id.btnManagerSafe).setVisibility(visibility);
        findViewById(R.id.btnLoginOut).setVisibility(visibility);
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        findViewById(R.id.btnManagerSafe).setOnClickListener(v -> ManagerSafeActivity.start(this));
        findViewById(R.id.btnLoginOut).setOnClickListener(v -> {
            UserEntity user = SPUtil.getUser();
            // With no cached user, no request is sent and the tap does nothing.
            if (user != null) {
                presenter.logout((int) user.getId());
            }
        });
    }

    @Override
    public void onLogoutSuccess(UserEntity entity) {
        // The cached user is cleared only here, after the reply, and not when the button is
        // tapped.
        SPUtil.clearUserInfo();
        ToastUtil.getInstance().show(R.string.logout_success);
        finish();
    }

    /**
     * Has the public void (View) form that a layout's android:onClick attribute needs.
     */
    public void onClickSetBack(View view) {
        finish();
    }
}
