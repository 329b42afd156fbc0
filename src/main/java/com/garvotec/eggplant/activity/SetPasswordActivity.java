/*
 * Collects one password and hands it, trimmed, to the presenter. The presenter answers with
 * onPasswordSet, which shows a toast and closes the screen, or with showMessage, which only shows
 * a toast so the user stays and can try again.
 */
package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.SetPasswordContract;
import com.garvotec.eggplant.presenter.SetPasswordPresenter;
import com.garvotec.eggplant.util.ToastUtil;

/**
 * Sets the first login password of an account that logged in with an SMS code.
 */
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter> implements SetPasswordContract.SetPasswordView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPasswordActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // The field is looked up once and captured by the listener, so each tap reads its current
        // text.
        EditText password = findViewById(R.id.etPassword);
        // Leading and trailing spaces are dropped, so "  abc  " is sent as "abc". There is no
        // check here, so an empty field sends an empty string.
        findViewById(R.id.btnSetPassword).setOnClickListener(v -> presenter.setPassword(password.getText().toString().trim()));
    }

    @Override
    public void onPasswordSet() {
        ToastUtil.getInstance().show(R.string.password_set_success);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        // Does not finish, so the entered text stays for another try.
        ToastUtil.getInstance().show(msg);
    }

    public void onClickSetPasswordBack(View view) {
        finish();
    }
}
