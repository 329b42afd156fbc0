package com.garvotec.eggplant.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvotec.eggplant.R;
import com.garvotec.eggplant.base.BaseActivity;
import com.garvotec.eggplant.contract.AccountContract;
import com.garvotec.eggplant.model.entity.UserEntity;
import com.garvotec.eggplant.presenter.RegisterPresenter;
import com.garvotec.eggplant.util.EditTextHelper;
import com.garvotec.eggplant.util.ReciprocalHelper;
import com.garvotec.eggplant.util.SoftKeyUtil;
import com.garvotec.eggplant.util.ToastUtil;
import com.garvotec.eggplant.util.UMengHelper;
import com.garvotec.eggplant.util.ViewUtil;
import com.xdialog.OnXDialogClickListener;
import com.xdialog.XDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * One screen serves both registration and password recovery. The PAGE_STYLE boolean chooses the
 * texts, the visible views and which presenter calls run.
 */
public class RegisterOrFindActivity extends BaseActivity<RegisterPresenter> implements AccountContract.AccountView {

    public static final String PAGE_STYLE = "page_style";

    private boolean isRegisterPage;

    @BindView(R.id.layoutTitle)
    View layoutTitle;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.etTel)
    EditText mEtTel;
    @BindView(R.id.etCode)
    EditText mEtCode;
    @BindView(R.id.etPassword)
    EditText mEtPassword;
    @BindView(R.id.btnGetCode)
    Button btnGetCode;
    @BindView(R.id.layoutRegisterRootView)
    RelativeLayout mLayoutRegisterRootView;
    @BindView(R.id.btnNext)
    ImageView mBtnNext;
    @BindView(R.id.text_agree)
    TextView mTextAgree;
    @BindView(R.id.btnUserProtocol)
    TextView mBtnUserProtocol;
    @BindView(R.id.text_had_account)
    TextView mTextHadAccount;
    @BindView(R.id.btnGoLogin)
    TextView mBtnGoLogin;

    private ReciprocalHelper reciprocalHelper;

    private void setupViews() {
        EditTextHelper.linkEditTexts(mEtTel, mEtCode);
        // 注册或者找回密码的界面
        if (isRegisterPage) {
            // The agreement text, protocol link and go-to-login entry exist only on the
            // registration page.
            ViewUtil.showViews(mTextAgree, mBtnUserProtocol, mTextHadAccount, mBtnGoLogin);
        } else {
            ViewUtil.hideViews(mTextAgree, mBtnUserProtocol, mTextHadAccount, mBtnGoLogin);
        }
        // title
        mTvTitle.setText(isRegisterPage ? R.string.register : R.string.find_pwd);
        // 用户账户
        mEtTel.setHint(isRegisterPage ? R.string.please_input_tel : R.string.please_input_used_tel);
        // 注册密码编辑框
        mEtPassword.setHint(isRegisterPage ? R.string.please_input_password : R.string.please_input_new_password);
    }

    public static void start(Context context, boolean registerPage) {
        Intent intent = new Intent(context, RegisterOrFindActivity.class);
        intent.putExtra(PAGE_STYLE, registerPage);
        context.startActivity(intent);
    }

    /**
     * Releases the helper handed the button in onCodeSent. It is created in onInitCircle, which
     * must have run before onDestroy reaches this line.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        reciprocalHelper.release();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        reciprocalHelper = new ReciprocalHelper();
        setupViews();
    }

    @Override
    public void onListenerCircle() {
        super.onListenerCircle();
        // Posted so the adjustment runs after layout, when the root view and button have their
        // measured positions.
        mBtnNext.post(new Runnable() {
            @Override
            public void run() {
                SoftKeyUtil.adjustViewForKeyboard(mLayoutRegisterRootView, mBtnNext, 0);
            }
        });
    }

    @Override
    public void onIntentHandle(@NonNull Intent intent) {
        // The default is true, so an intent without the extra opens the registration page.
        isRegisterPage = intent.getBooleanExtra(PAGE_STYLE, true);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.getInstance().showShort(msg);
    }

    @Override
    public void onCodeSent() {
        // 已发送验证码到手机
        ToastUtil.getInstance().showShort(R.string.request_code_success);
        // The get-code button is handed to reciprocalHelper only after sending succeeded.
        reciprocalHelper.start(this, btnGetCode);
    }

    @Override
    public void onRegisterSuccess() {
        // The dialog is built once and reused on later calls, keeping its listeners.
        if (dialog == null) {
            dialog = new XDialog(this)
              .setMessage(getString(R.string.this_account_already_is_boomak_account))
              .setNegativeText(getString(R.string.other_account_login))
              .setPositiveText(getString(R.string.input_other_tel))
              .setNegativeListener(new OnXDialogClickListener(){
                  @Override
                  public void onClick(XDialog dialog) {
                      dialog.dismiss();
                      // The trimmed phone number is posted on the EventBus before this screen
                      // closes.
                      EventBus.getDefault().post(mEtTel.getText().toString().trim());
                      finish();
                  }
              })
              .setPositiveListener(new OnXDialogClickListener() {
                @Override
                public void onClick(XDialog dialog) {
                    dialog.dismiss();
                    // Clears all three inputs so another number can be entered from scratch.
                    mEtTel.setText("");
                    mEtPassword.setText("");
                    mEtCode.setText("");
                }
            });
        }
        dialog.show();
    }

    /**
     * Created lazily in onRegisterSuccess and null until its first call.
     */
    private XDialog dialog;

    @Override
    public void onLoginSuccess(UserEntity user) {
        // Continues to ImproveUserInfoActivity; this screen does not finish here.
        ImproveUserInfoActivity.start(this);
    }

    @Override
    public void onPasswordChanged() {
        ToastUtil.getInstance().showShort(R.string.password_find_success);
        finish();
    }

    @OnClick(R.id.btnGetCode)
    public void onMBtnGetCodeClicked() {
        // The phone number is trimmed. Empty input is passed on to the presenter unchanged.
        String userName = mEtTel.getText().toString().trim();
        if (isRegisterPage) {
            presenter.requestRegisterCode(userName);
        } else {
            presenter.requestChangeCode(userName);
        }
    }

    @OnClick(R.id.btnNext)
    public void onMBtnNextClicked() {
        String userName = mEtTel.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        // The password is trimmed as well, so leading or trailing spaces never reach the
        // presenter.
        String password = mEtPassword.getText().toString().trim();
        if (isRegisterPage) {
            // Marks phone as the sign-up platform before register is sent.
            UMengHelper.platform = UMengHelper.Platform.PHONE;
            presenter.register(userName, code, password);
        } else {
            presenter.changePassword(userName, code, password);
        }
    }

    @OnClick({R.id.btnBlack, R.id.btnUserProtocol, R.id.btnGoLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBlack:
            // The back button and the go-to-login link both just close this screen.
            case R.id.btnGoLogin:
                finish();
                break;
            case R.id.btnUserProtocol:
                ProtocolActivity.start(this);
                break;
        }
    }


}
